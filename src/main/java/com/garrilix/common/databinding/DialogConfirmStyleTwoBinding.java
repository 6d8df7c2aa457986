/*
 * Exposes the title, cancel and confirm views of dialog_confirm_style_two and one bindable click
 * handler, plus static factories for the layout. The inflate and bind overloads without a
 * component supply DataBindingUtil's default component and delegate to the deprecated overloads
 * that name the layout id. setHandler is abstract, so the concrete subclass decides what a new
 * handler triggers. getHandler just reads the stored field.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.dialog.ConfirmTwoDialog;

/**
 * Typed access to the dialog_confirm_style_two views: the title and the cancel and confirm
 * buttons, whose clicks go to the handler variable.
 */
public abstract class DialogConfirmStyleTwoBinding extends ViewDataBinding {

  @NonNull public final TextView tvCancel;

  @NonNull public final TextView tvConfirm;

  @NonNull public final TextView tvTitle;

  @Bindable
  protected ConfirmTwoDialog.ConfirmButtonHandler mHandler;

  /**
   * View arguments come in field-name order (cancel, confirm, title), not slot order.
   */
  protected DialogConfirmStyleTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  public abstract void setHandler(@Nullable ConfirmTwoDialog.ConfirmButtonHandler handler);

  @Nullable
  public ConfirmTwoDialog.ConfirmButtonHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static DialogConfirmStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<DialogConfirmStyleTwoBinding>inflateInternal(inflater, R.layout.dialog_confirm_style_two, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmStyleTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's own layout params are not applied, so a caller adding the
    // view to a container must supply them.
    return ViewDataBinding.<DialogConfirmStyleTwoBinding>inflateInternal(inflater, R.layout.dialog_confirm_style_two, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_confirm_style_two layout.
   */
  public static DialogConfirmStyleTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmStyleTwoBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogConfirmStyleTwoBinding)bind(component, view, R.layout.dialog_confirm_style_two);
  }
}
