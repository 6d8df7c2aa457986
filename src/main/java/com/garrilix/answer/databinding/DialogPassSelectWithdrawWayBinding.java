/*
 * Exposes the tvWx, tvAli, cancel and confirm text views of dialog_pass_select_withdraw_way. It
 * also holds two binding variables, a click handler and an Integer way. The concrete class
 * implements both setters, and the getters return whatever it stored. Every inflate and bind
 * overload routes to the ViewDataBinding helpers with this layout id, and the short ones add
 * DataBindingUtil's default component.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the dialog_pass_select_withdraw_way views that the code uses, with its binding
 * variables.
 */
public abstract class DialogPassSelectWithdrawWayBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvAli;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvWx;

  @Bindable
  protected com.garrilix.answer.mvvm.ui.dialog.PassSelectWithdrawWayDialog.WithdrawWayClickHandler mClickHandler;

  @Bindable
  protected java.lang.Integer mWay;

  protected DialogPassSelectWithdrawWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAli,
      TextView tvCancel,
      TextView tvConfirm,
      TextView tvWx) {
    // The subclass passes 0 local fields because neither variable is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAli = tvAli;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvWx = tvWx;
  }

  /**
   * In this layout's implementation the handler is only stored and is read when a click arrives.
   */
  public abstract void setClickHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.PassSelectWithdrawWayDialog.WithdrawWayClickHandler clickHandler);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.PassSelectWithdrawWayDialog.WithdrawWayClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * In this layout's implementation a new value triggers a rebind that updates the selected
   * states.
   */
  public abstract void setWay(@Nullable java.lang.Integer way);

  @Nullable
  public java.lang.Integer getWay() {
    // Returns null until set, which shows neither option as selected.
    return mWay;
  }

  @NonNull
  public static DialogPassSelectWithdrawWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPassSelectWithdrawWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<DialogPassSelectWithdrawWayBinding>inflateInternal(inflater, R.layout.dialog_pass_select_withdraw_way, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPassSelectWithdrawWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPassSelectWithdrawWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and without parent layout params.
    return ViewDataBinding.<DialogPassSelectWithdrawWayBinding>inflateInternal(inflater, R.layout.dialog_pass_select_withdraw_way, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_pass_select_withdraw_way layout.
   */
  public static DialogPassSelectWithdrawWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPassSelectWithdrawWayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (DialogPassSelectWithdrawWayBinding)bind(component, view, R.layout.dialog_pass_select_withdraw_way);
  }
}
