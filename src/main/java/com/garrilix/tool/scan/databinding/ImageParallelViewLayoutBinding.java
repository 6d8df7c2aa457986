/*
 * Exposes three views as final fields, set once through the protected constructor. The static
 * factories either inflate the layout or bind an existing view, both using the default
 * DataBindingComponent.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

/**
 * Typed access to the image_parallel_view_layout views. The two pictures of ImageParallelView and the divider between them.
 */
public abstract class ImageParallelViewLayoutBinding extends ViewDataBinding {
  @NonNull public final ImageView ivBottom;

  @NonNull public final ImageView ivTop;

  @NonNull public final View divider;

  protected ImageParallelViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBottom, ImageView ivTop, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.divider = divider;
  }

  @NonNull
  public static ImageParallelViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.image_parallel_view_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageParallelViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false yields a detached view, so its layout_ attributes
    // aren't applied against any parent.
    return inflate(inflater, null, false);
  }

  public static ImageParallelViewLayoutBinding bind(@NonNull View view) {
    // The view should be the root of this layout; the cast assumes the binding returned is for it.
    return (ImageParallelViewLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.image_parallel_view_layout);
  }
}
