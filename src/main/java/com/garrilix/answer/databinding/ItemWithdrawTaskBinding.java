/*
 * Gives typed handles to the money text and the status text of a withdraw-task list item, and
 * holds the rule entry that item shows. The inflate overloads create the layout, and the bind
 * overloads wrap a root that is already inflated. Both paths let the data binding library build
 * the concrete binding, which then fills the two view fields. setItem stores the entry, and the
 * concrete binding writes the amount and a status label from it on its next rebind.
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
 * Typed access to the item_withdraw_task views that the code uses, with its binding variables.
 */
public abstract class ItemWithdrawTaskBinding extends ViewDataBinding {

  /**
   * The view with id stv_status_btn. It receives a label chosen from a string array by the item's
   * withdraw status.
   */
  @NonNull
  public final TextView stvStatusBtn;

  /**
   * The view with id tv_money. It receives the item's money formatted through a string resource.
   */
  @NonNull
  public final TextView tvMoney;

  /**
   * The entry currently shown, and it may be null. It is written through setItem and read during
   * each rebind.
   */
  @Bindable
  protected com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result.Rule_list mItem;

  protected ItemWithdrawTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stvStatusBtn,
      TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvStatusBtn = stvStatusBtn;
    this.tvMoney = tvMoney;
  }

  /**
   * Abstract so that the implementation can set its dirty bit and request a rebind when the item
   * changes.
   */
  public abstract void setItem(@Nullable com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result.Rule_list item);

  @Nullable
  public com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result.Rule_list getItem() {
    return mItem;
  }

  @NonNull
  public static ItemWithdrawTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil. That component is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWithdrawTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWithdrawTaskBinding>inflateInternal(inflater, R.layout.item_withdraw_task, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWithdrawTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWithdrawTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ItemWithdrawTaskBinding>inflateInternal(inflater, R.layout.item_withdraw_task, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_withdraw_task layout.
   */
  public static ItemWithdrawTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWithdrawTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view.
    return (ItemWithdrawTaskBinding)bind(component, view, R.layout.item_withdraw_task);
  }
}
