/*
 * Exposes the one ImageView as a final field set through the protected constructor. inflate and
 * bind use the default DataBindingComponent and return the binding built for
 * item_scan_picture_edit.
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
 * Typed access to the item_scan_picture_edit views. One picture of the picture edit list.
 */
public abstract class ItemScanPictureEditBinding extends ViewDataBinding {
  @NonNull public final ImageView ivPicture;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the Impl passes 0.
   */
  protected ItemScanPictureEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
  }

  @NonNull
  public static ItemScanPictureEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_scan_picture_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemScanPictureEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached view without parent layout params.
    return inflate(inflater, null, false);
  }

  public static ItemScanPictureEditBinding bind(@NonNull View view) {
    // Expects the root view of this layout; the cast assumes the binding found is for it.
    return (ItemScanPictureEditBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_scan_picture_edit);
  }
}
