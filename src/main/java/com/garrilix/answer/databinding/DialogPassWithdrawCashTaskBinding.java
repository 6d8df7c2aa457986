/*
 * Exposes seven views of dialog_pass_withdraw_cash_task, two image views and five text views, as
 * final fields, with no binding variables. Instances come from inflating the layout or from
 * binding an inflated root. Every path reaches the ViewDataBinding helpers with
 * R.layout.dialog_pass_withdraw_cash_task, which choose the concrete subclass, and the short
 * overloads supply DataBindingUtil's default component. The fields are set once in the constructor
 * and never reassigned.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the dialog_pass_withdraw_cash_task views that the code uses.
 */
public abstract class DialogPassWithdrawCashTaskBinding extends ViewDataBinding {

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView submitBtnTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView topIv;

  protected DialogPassWithdrawCashTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn,
      TextView desTv,
      TextView moneyTv,
      TextView submitBtnTv,
      TextView tipsTv,
      TextView titleTv,
      ImageView topIv) {
    // The local field count from the subclass is how many observables it may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.desTv = desTv;
    this.moneyTv = moneyTv;
    this.submitBtnTv = submitBtnTv;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
    this.topIv = topIv;
  }

  @NonNull
  public static DialogPassWithdrawCashTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPassWithdrawCashTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<DialogPassWithdrawCashTaskBinding>inflateInternal(inflater, R.layout.dialog_pass_withdraw_cash_task, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPassWithdrawCashTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPassWithdrawCashTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and without parent layout params.
    return ViewDataBinding.<DialogPassWithdrawCashTaskBinding>inflateInternal(inflater, R.layout.dialog_pass_withdraw_cash_task, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_pass_withdraw_cash_task layout.
   */
  public static DialogPassWithdrawCashTaskBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPassWithdrawCashTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (DialogPassWithdrawCashTaskBinding)bind(component, view, R.layout.dialog_pass_withdraw_cash_task);
  }
}
