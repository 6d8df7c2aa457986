/*
 * Declares typed references to eight views of the dialog_red_wait_withdraw layout, including a
 * FrameLayout, a ShapeTextView and a ShapeLinearLayout, plus static factories for inflating or
 * binding that layout. Inflate overloads without a component pass DataBindingUtil's default one on
 * to inflateInternal. bind(View) passes it to bind(View, Object). The protected constructor is the
 * only place the final fields are set.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public abstract class DialogRedWaitWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ShapeTextView ensureTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView payTypeTv;

  @NonNull
  public final TextView resultTv;

  /**
   * ShapeLinearLayout from the hjq shape library, read from slot 3 by the subclass.
   */
  @NonNull
  public final ShapeLinearLayout statusBg;

  @NonNull
  public final TextView titleTv;

  /**
   * Views arrive in alphabetical order of field names, from adContainer to titleTv.
   */
  protected DialogRedWaitWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContainer, ImageView closeBtn, ShapeTextView ensureTv, TextView hintTv, TextView payTypeTv, TextView resultTv, ShapeLinearLayout statusBg, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.closeBtn = closeBtn;
    this.ensureTv = ensureTv;
    this.hintTv = hintTv;
    this.payTypeTv = payTypeTv;
    this.resultTv = resultTv;
    this.statusBg = statusBg;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DialogRedWaitWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRedWaitWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRedWaitWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRedWaitWithdrawBinding>inflateInternal(inflater, R.layout.dialog_red_wait_withdraw, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRedWaitWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the view is returned unattached, and its root layout
    // parameters are not resolved against a parent.
    return ViewDataBinding.<DialogRedWaitWithdrawBinding>inflateInternal(inflater, R.layout.dialog_red_wait_withdraw, null, false, component);
  }

  public static DialogRedWaitWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedWaitWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRedWaitWithdrawBinding)bind(component, view, R.layout.dialog_red_wait_withdraw);
  }
}
