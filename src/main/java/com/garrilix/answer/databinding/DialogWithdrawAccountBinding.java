/*
 * Gives typed handles to the dialog_withdraw_account close icon and its content, go-answer, money
 * and title texts. Instances come from inflating R.layout.dialog_withdraw_account through
 * ViewDataBinding.inflateInternal, or from binding a view already inflated from it through the
 * three-argument bind. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. All five view fields
 * are final and are set once in the protected constructor.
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
 * Typed access to the dialog_withdraw_account views that the code uses.
 */
public abstract class DialogWithdrawAccountBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoAnswer;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive as ivClose, then the four texts in alphabetical order, and callers must pass them
   * in exactly that order.
   */
  protected DialogWithdrawAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvContent,
      TextView tvGoAnswer,
      TextView tvMoney,
      TextView tvTitle) {
    // super must run first, so ViewDataBinding holds the component, root and field count before
    // the views are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvGoAnswer = tvGoAnswer;
    this.tvMoney = tvMoney;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. attachToRoot true also adds the new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawAccountBinding>inflateInternal(inflater, R.layout.dialog_withdraw_account, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no LayoutParams until placed in a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawAccountBinding>inflateInternal(inflater, R.layout.dialog_withdraw_account, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_withdraw_account layout.
   */
  public static DialogWithdrawAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view and layout id is a
    // DialogWithdrawAccountBinding.
    return (DialogWithdrawAccountBinding)bind(component, view, R.layout.dialog_withdraw_account);
  }
}
