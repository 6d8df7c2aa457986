/*
 * Wraps the dialog_task_withdraw_success layout, which exposes no id views and only its root. Each
 * inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.dialog_task_withdraw_success, and each bind overload reaches the three-argument bind
 * with the same id. When no component is supplied, DataBindingUtil.getDefaultComponent() is used.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the dialog_task_withdraw_success views that the code uses.
 */
public abstract class DialogTaskWithdrawSuccessBinding extends ViewDataBinding {

  /**
   * No view fields to store, so only the component, root and field count go to ViewDataBinding.
   */
  protected DialogTaskWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogTaskWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. Otherwise root only shapes its
    // LayoutParams.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTaskWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTaskWithdrawSuccessBinding>inflateInternal(inflater, R.layout.dialog_task_withdraw_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTaskWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so no LayoutParams are made from the
    // root element's layout_ attributes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTaskWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTaskWithdrawSuccessBinding>inflateInternal(inflater, R.layout.dialog_task_withdraw_success, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_task_withdraw_success layout.
   */
  public static DialogTaskWithdrawSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTaskWithdrawSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding found for this view and layout id is a
    // DialogTaskWithdrawSuccessBinding.
    return (DialogTaskWithdrawSuccessBinding)bind(component, view, R.layout.dialog_task_withdraw_success);
  }
}
