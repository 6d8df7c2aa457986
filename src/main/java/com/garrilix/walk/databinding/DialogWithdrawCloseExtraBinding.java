/*
 * Declares an abstract binding for the dialog_withdraw_close_extra layout that exposes its two
 * image views as final fields. Every static inflate and bind overload ends in inflateInternal or
 * in ViewDataBinding.bind with this layout id. The overloads that take no component pass
 * DataBindingUtil's default component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public abstract class DialogWithdrawCloseExtraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView openIv;

  /**
   * The subclass constructor supplies both views once, after mapBindings has located them, so the
   * fields never change afterwards.
   */
  protected DialogWithdrawCloseExtraBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeBtn, ImageView openIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.openIv = openIv;
  }

  @NonNull
  public static DialogWithdrawCloseExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Looks up the default component and delegates to the four-argument overload, which does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawCloseExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawCloseExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. When attachToRoot is true, the
    // inflated view is also added to root.
    return ViewDataBinding.<DialogWithdrawCloseExtraBinding>inflateInternal(inflater, R.layout.dialog_withdraw_close_extra, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawCloseExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and no attaching, LayoutInflater ignores the layout parameters declared on
    // the layout's root view. The caller must add the view to a parent and size it.
    return ViewDataBinding.<DialogWithdrawCloseExtraBinding>inflateInternal(inflater, R.layout.dialog_withdraw_close_extra, null, false, component);
  }

  public static DialogWithdrawCloseExtraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawCloseExtraBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout. The cast assumes the binding found
    // for that layout is of this type.
    return (DialogWithdrawCloseExtraBinding)bind(component, view, R.layout.dialog_withdraw_close_extra);
  }
}
