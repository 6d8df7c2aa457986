/*
 * Holds typed references to the views of the dialog_newer_withdraw_notice layout, plus three
 * bindable variables: a click proxy, an amount and a style. The six view fields are final and are
 * set once by the constructor. The variable setters are abstract, so the concrete subclass decides
 * how a new value reaches the views. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with the same layout id, so callers always get back a
 * subclass instance whose view fields are already filled. The overloads without a component pass
 * DataBindingUtil's default component.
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
import com.hjq.shape.view.ShapeTextView;

public abstract class DialogNewerWithdrawNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTv;

  @NonNull
  public final ShapeTextView btnView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView countDownView;

  @NonNull
  public final ShapeFrameLayout gradientView;

  @NonNull
  public final TextView redMoneyView;

  /**
   * The subclass reads this field when a click happens, not when listeners are attached, so
   * whatever setClickProxy stored last is what gets called; null makes both clicks do nothing.
   */
  @Nullable
  protected com.garrilix.jxjb.ui.dialog.NewerWithdrawNoticeDialog.WithdrawClickProxy clickProxy;

  /**
   * Boxed so it can be null; the subclass shows a null amount as empty text in amountTv.
   */
  @Nullable
  protected Integer amount;

  @Nullable
  protected Integer style;

  /**
   * Receives views the subclass has already located and cast, so the parameter order must match
   * those casts. _localFieldCount counts the observable fields the base class tracks, and the
   * subclass passes 0.
   */
  protected DialogNewerWithdrawNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView amountTv, ShapeTextView btnView, ImageView closeIv, TextView countDownView, ShapeFrameLayout gradientView, TextView redMoneyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTv = amountTv;
    this.btnView = btnView;
    this.closeIv = closeIv;
    this.countDownView = countDownView;
    this.gradientView = gradientView;
    this.redMoneyView = redMoneyView;
  }

  /**
   * Abstract so the implementation can also set a dirty bit and request a rebind; writing the
   * protected field directly skips both and leaves the views stale.
   */
  public abstract void setClickProxy(@Nullable com.garrilix.jxjb.ui.dialog.NewerWithdrawNoticeDialog.WithdrawClickProxy clickProxy);

  @Nullable
  public com.garrilix.jxjb.ui.dialog.NewerWithdrawNoticeDialog.WithdrawClickProxy getClickProxy() {
    return clickProxy;
  }

  public abstract void setAmount(@Nullable Integer amount);

  @Nullable
  public Integer getAmount() {
    return amount;
  }

  public abstract void setStyle(@Nullable Integer style);

  @Nullable
  public Integer getStyle() {
    return style;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static DialogNewerWithdrawNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNewerWithdrawNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewerWithdrawNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewerWithdrawNoticeBinding>inflateInternal(inflater, R.layout.dialog_newer_withdraw_notice, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters derived from a parent.
   */
  @Deprecated
  @NonNull
  public static DialogNewerWithdrawNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogNewerWithdrawNoticeBinding>inflateInternal(inflater, R.layout.dialog_newer_withdraw_notice, null, false, component);
  }

  /**
   * The view must be the root of a dialog_newer_withdraw_notice layout.
   */
  public static DialogNewerWithdrawNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewerWithdrawNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNewerWithdrawNoticeBinding)bind(component, view, R.layout.dialog_newer_withdraw_notice);
  }
}
