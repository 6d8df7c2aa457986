/*
 * Declares the abstract binding for the item_pass_withdraw layout: it exposes two text views and
 * the bound WithdrawInfoBean.WithdrawList item, with static inflate and bind entry points. All of
 * them reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_pass_withdraw. The subclass implements setItem and fills tvMoney from the item on
 * each rebind.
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
 * Typed access to the item_pass_withdraw views that the code uses, with its binding variables.
 */
public abstract class ItemPassWithdrawBinding extends ViewDataBinding {

  /**
   * Exposed to callers only. The subclass's executeBindings writes nothing to this view, so any
   * text or listener on it comes from elsewhere.
   */
  @NonNull
  public final TextView sclImmediatelyWithdraw;

  /**
   * Receives the formatted money text from the item on each binding pass.
   */
  @NonNull
  public final TextView tvMoney;

  @Bindable
  protected com.garrilix.common.bean.xyjb.WithdrawInfoBean.WithdrawList mItem;

  /**
   * Views arrive in the order sclImmediatelyWithdraw then tvMoney, and the subclass picks array
   * slots to match that order.
   */
  protected ItemPassWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sclImmediatelyWithdraw,
      TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sclImmediatelyWithdraw = sclImmediatelyWithdraw;
    this.tvMoney = tvMoney;
  }

  /**
   * The implementation marks the item dirty and requests a rebind instead of writing the view at
   * once.
   */
  public abstract void setItem(@Nullable com.garrilix.common.bean.xyjb.WithdrawInfoBean.WithdrawList item);

  @Nullable
  public com.garrilix.common.bean.xyjb.WithdrawInfoBean.WithdrawList getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPassWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component; the parent and attach choice are passed through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPassWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Supplying a non-null root with attachToRoot false still lets the parent's layout params
    // apply while leaving the view detached.
    return ViewDataBinding.<ItemPassWithdrawBinding>inflateInternal(inflater, R.layout.item_pass_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPassWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached, with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPassWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPassWithdrawBinding>inflateInternal(inflater, R.layout.item_pass_withdraw, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_pass_withdraw layout.
   */
  public static ItemPassWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPassWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding returned for the view is cast to this type, and the cast throws
    // ClassCastException if that binding is of another type.
    return (ItemPassWithdrawBinding)bind(component, view, R.layout.item_pass_withdraw);
  }
}
