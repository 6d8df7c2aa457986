/*
 * Abstract binding for item_home_type_scan_all that exposes the background image view bgIv. It
 * also offers static factories that inflate the layout or attach to an existing view of it. Each
 * factory goes through ViewDataBinding with the item_home_type_scan_all layout id and casts the
 * result to this type. Overloads without a component argument supply DataBindingUtil's default
 * component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public abstract class ItemHomeTypeScanAllBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgIv;

  /**
   * The view parameters arrive in the order the subclass takes them from its bindings array. The
   * local field count is forwarded unchanged to ViewDataBinding.
   */
  protected ItemHomeTypeScanAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgIv, ImageView itemPicIv, TextView itemTopTextTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgIv = bgIv;
  }

  /**
   * Wraps a view already inflated from item_home_type_scan_all, using the default binding
   * component.
   */
  public static ItemHomeTypeScanAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeTypeScanAllBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeTypeScanAllBinding)ViewDataBinding.bind(component, view, R.layout.item_home_type_scan_all);
  }

  @NonNull
  public static ItemHomeTypeScanAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeTypeScanAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTypeScanAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With it false, root, if given,
    // only supplies layout params.
    return (ItemHomeTypeScanAllBinding)ViewDataBinding.<ItemHomeTypeScanAllBinding>inflateInternal(inflater, R.layout.item_home_type_scan_all, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHomeTypeScanAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add getRoot() to a hierarchy.
    return (ItemHomeTypeScanAllBinding)ViewDataBinding.<ItemHomeTypeScanAllBinding>inflateInternal(inflater, R.layout.item_home_type_scan_all, null, false, component);
  }
}
