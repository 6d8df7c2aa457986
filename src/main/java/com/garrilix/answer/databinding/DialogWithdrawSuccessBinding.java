/*
 * Declares typed references to the six image and text views of the withdraw-success dialog and
 * static factories for its layout. The factories hand R.layout.dialog_withdraw_success to
 * ViewDataBinding, which builds the concrete binding and fills these final fields through the
 * protected constructor. Every inflate overload here takes a parent argument. bind wraps a view
 * that was already inflated from this layout.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/**
 * Typed access to the dialog_withdraw_success views: the background, close and red-pocket images
 * and the title, amount and tip texts.
 */
public abstract class DialogWithdrawSuccessBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRedPocket;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWithdrawNum;

  @NonNull
  public final AppCompatTextView tvWithdrawTip;

  /**
   * Receives the views that the concrete binding mapped from the layout. _localFieldCount sets how
   * many observable slots the base class reserves.
   */
  protected DialogWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBg, AppCompatImageView ivClose, AppCompatImageView ivRedPocket,
      AppCompatTextView tvTitle, AppCompatTextView tvWithdrawNum, AppCompatTextView tvWithdrawTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivRedPocket = ivRedPocket;
    this.tvTitle = tvTitle;
    this.tvWithdrawNum = tvWithdrawNum;
    this.tvWithdrawTip = tvWithdrawTip;
  }

  @NonNull
  public static DialogWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component. With attachToRoot true, the inflated tree is
    // added to root, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the layout to inflate and the binding type that ViewDataBinding
    // returns.
    return ViewDataBinding.<DialogWithdrawSuccessBinding>inflateInternal(inflater, R.layout.dialog_withdraw_success, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated dialog_withdraw_success layout.
   */
  public static DialogWithdrawSuccessBinding bind(@NonNull View view) {
    // Delegates with the default component to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding returned for this layout id to this type.
    return (DialogWithdrawSuccessBinding)bind(component, view, R.layout.dialog_withdraw_success);
  }
}
