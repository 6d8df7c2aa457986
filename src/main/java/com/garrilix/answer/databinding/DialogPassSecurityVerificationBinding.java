/*
 * Exposes the views of dialog_pass_security_verification: the phone and code inputs and the
 * get-code, cancel, confirm and countdown text views. It also holds two binding variables, a click
 * handler and an AnswerWinHomeViewModel. The setters are abstract, so the concrete class decides
 * what each change triggers; the getters return the protected fields that class writes. Inflating
 * or binding always goes through the ViewDataBinding helpers with this layout id, and the short
 * overloads supply DataBindingUtil's default component.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the dialog_pass_security_verification views that the code uses, with its binding
 * variables.
 */
public abstract class DialogPassSecurityVerificationBinding extends ViewDataBinding {

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView stvGetCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCountDownNum;

  @Bindable
  protected com.garrilix.answer.mvvm.ui.dialog.PassSecurityVerificationDialog.VerificationClickHandler mClickHandler;

  @Bindable
  protected com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel mMyVm;

  protected DialogPassSecurityVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode,
      EditText etPhone,
      TextView stvGetCode,
      TextView tvCancel,
      TextView tvConfirm,
      TextView tvCountDownNum) {
    // The subclass passes 0 local fields because neither variable is observed for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.stvGetCode = stvGetCode;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCountDownNum = tvCountDownNum;
  }

  /**
   * The subclass decides whether setting the handler schedules a rebind.
   */
  public abstract void setClickHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.PassSecurityVerificationDialog.VerificationClickHandler clickHandler);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.PassSecurityVerificationDialog.VerificationClickHandler getClickHandler() {
    // Returns null until a handler is set.
    return mClickHandler;
  }

  /**
   * The subclass decides whether setting the view model schedules a rebind.
   */
  public abstract void setMyVm(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel myVm);

  @Nullable
  public com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel getMyVm() {
    // Returns null until a view model is set.
    return mMyVm;
  }

  @NonNull
  public static DialogPassSecurityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPassSecurityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<DialogPassSecurityVerificationBinding>inflateInternal(inflater, R.layout.dialog_pass_security_verification, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPassSecurityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPassSecurityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and without parent layout params.
    return ViewDataBinding.<DialogPassSecurityVerificationBinding>inflateInternal(inflater, R.layout.dialog_pass_security_verification, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_pass_security_verification layout.
   */
  public static DialogPassSecurityVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPassSecurityVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (DialogPassSecurityVerificationBinding)bind(component, view, R.layout.dialog_pass_security_verification);
  }
}
