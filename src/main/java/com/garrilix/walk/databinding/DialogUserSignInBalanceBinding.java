/*
 * Declares typed references to eight views of the dialog_user_sign_in_balance layout, three
 * nullable variables with getters and abstract setters, and static factories for the layout.
 * Storing a variable is left to the implementing subclass; the getters return the stored fields as
 * they are. Inflate overloads without a component use DataBindingUtil's default one and end in
 * inflateInternal. Bind overloads end in ViewDataBinding's bind with the same layout id.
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
import com.hjq.shape.layout.ShapeFrameLayout;

public abstract class DialogUserSignInBalanceBinding extends ViewDataBinding {
  /**
   * A ShapeFrameLayout from the hjq shape library; the subclass casts a slot to this class.
   */
  @NonNull
  public final ShapeFrameLayout btnLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCloseOne;

  @NonNull
  public final ImageView ivCloseTwo;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCountDownNum;

  @NonNull
  public final TextView tvGoRule;

  /**
   * Boxed, so null can mean unset; unboxing it to int while it is null throws
   * NullPointerException.
   */
  @Nullable
  protected Integer btnType;

  @Nullable
  protected com.garrilix.jxjb.ui.dialog.UserSignInBalanceDialog.ClickHandler click;

  /**
   * A Boolean with three states: null, true or false.
   */
  @Nullable
  protected Boolean extraFlag;

  /**
   * Views arrive in alphabetical order of field names, from btnLayout to tvGoRule.
   */
  protected DialogUserSignInBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeFrameLayout btnLayout, ImageView ivBg, ImageView ivCloseOne, ImageView ivCloseTwo, TextView tvAmount, TextView tvBtn, TextView tvCountDownNum, TextView tvGoRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLayout = btnLayout;
    this.ivBg = ivBg;
    this.ivCloseOne = ivCloseOne;
    this.ivCloseTwo = ivCloseTwo;
    this.tvAmount = tvAmount;
    this.tvBtn = tvBtn;
    this.tvCountDownNum = tvCountDownNum;
    this.tvGoRule = tvGoRule;
  }

  /**
   * Abstract; the getter below returns the btnType field, so an implementation is expected to
   * store the value there.
   */
  public abstract void setBtnType(@Nullable Integer btnType);

  @Nullable
  public Integer getBtnType() {
    return btnType;
  }

  public abstract void setClick(@Nullable com.garrilix.jxjb.ui.dialog.UserSignInBalanceDialog.ClickHandler click);

  @Nullable
  public com.garrilix.jxjb.ui.dialog.UserSignInBalanceDialog.ClickHandler getClick() {
    // Null until a setter implementation stores a handler.
    return click;
  }

  public abstract void setExtraFlag(@Nullable Boolean extraFlag);

  @Nullable
  public Boolean getExtraFlag() {
    return extraFlag;
  }

  @NonNull
  public static DialogUserSignInBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUserSignInBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUserSignInBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_user_sign_in_balance under root, attaching it when attachToRoot is true.
    return ViewDataBinding.<DialogUserSignInBalanceBinding>inflateInternal(inflater, R.layout.dialog_user_sign_in_balance, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogUserSignInBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogUserSignInBalanceBinding>inflateInternal(inflater, R.layout.dialog_user_sign_in_balance, null, false, component);
  }

  public static DialogUserSignInBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUserSignInBalanceBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the result is cast to this type.
    return (DialogUserSignInBalanceBinding)bind(component, view, R.layout.dialog_user_sign_in_balance);
  }
}
