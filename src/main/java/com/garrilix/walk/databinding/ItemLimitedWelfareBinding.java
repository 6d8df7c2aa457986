/*
 * Abstract binding for item_limited_welfare that exposes an image, a button-style text and a title
 * text. It holds one bindable variable, mWelfareItem, of type TakeWelfareBean.Xsfl_list.
 * setWelfareItem is the entry point for supplying that item. Replacing the item is what refreshes
 * the three views on the next rebind. Static factories inflate the layout or attach to an existing
 * view through ViewDataBinding, using DataBindingUtil's default component unless one is passed.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.bean.smzs.TakeWelfareBean;
import com.garrilix.walk.R;

public abstract class ItemLimitedWelfareBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ShapeTextView btnText;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected TakeWelfareBean.Xsfl_list mWelfareItem;

  /**
   * The order of the view parameters must match the slots the subclass reads from its bindings
   * array. The local field count goes straight to ViewDataBinding.
   */
  protected ItemLimitedWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView image, ShapeTextView btnText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.btnText = btnText;
    this.titleText = titleText;
  }

  /**
   * Replaces the bound item. A null item is accepted, and the next rebind then passes null for
   * both texts and the image url.
   */
  public abstract void setWelfareItem(@Nullable TakeWelfareBean.Xsfl_list welfareItem);

  /**
   * Wraps a view already inflated from item_limited_welfare, using the default component.
   */
  public static ItemLimitedWelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLimitedWelfareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLimitedWelfareBinding)ViewDataBinding.bind(component, view, R.layout.item_limited_welfare);
  }

  @NonNull
  public static ItemLimitedWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLimitedWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLimitedWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root. root, when present, still
    // supplies layout params if it is not attached.
    return (ItemLimitedWelfareBinding)ViewDataBinding.<ItemLimitedWelfareBinding>inflateInternal(inflater, R.layout.item_limited_welfare, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemLimitedWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller places getRoot() into a hierarchy.
    return (ItemLimitedWelfareBinding)ViewDataBinding.<ItemLimitedWelfareBinding>inflateInternal(inflater, R.layout.item_limited_welfare, null, false, component);
  }
}
