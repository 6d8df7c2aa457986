/*
 * Gives typed handles to the single text view of the withdraw-info list item and holds the bean
 * that item shows. Callers either inflate the layout through an inflate overload or wrap an
 * already inflated root with bind, and the data binding library then builds the concrete binding.
 * After that, setItem stores the bean, and the concrete binding later writes the bean's content
 * into tvInfo.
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
 * Typed access to the item_withdraw_info views that the code uses, with its binding variables.
 */
public abstract class ItemWithdrawInfoBinding extends ViewDataBinding {

  /**
   * Assigned once in the constructor from the view with id tv_info, so it points at the same view
   * for the whole life of the binding.
   */
  @NonNull
  public final TextView tvInfo;

  /**
   * The bean currently shown, and it may be null. It is written through setItem in the subclass
   * and read by getItem and by the subclass during a rebind.
   */
  @Bindable
  protected com.garrilix.common.bean.xyjb.WithdrawInfoBean.Lb_list mItem;

  protected ItemWithdrawInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInfo = tvInfo;
  }

  /**
   * Abstract so that the implementation can mark the item dirty and schedule a rebind along with
   * storing the value.
   */
  public abstract void setItem(@Nullable com.garrilix.common.bean.xyjb.WithdrawInfoBean.Lb_list item);

  @Nullable
  public com.garrilix.common.bean.xyjb.WithdrawInfoBean.Lb_list getItem() {
    return mItem;
  }

  @NonNull
  public static ItemWithdrawInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that was registered with DataBindingUtil. That component is null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWithdrawInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWithdrawInfoBinding>inflateInternal(inflater, R.layout.item_withdraw_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWithdrawInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWithdrawInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root is not attached anywhere
    // and the caller must add it to a hierarchy.
    return ViewDataBinding.<ItemWithdrawInfoBinding>inflateInternal(inflater, R.layout.item_withdraw_info, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_withdraw_info layout.
   */
  public static ItemWithdrawInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWithdrawInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view.
    return (ItemWithdrawInfoBinding)bind(component, view, R.layout.item_withdraw_info);
  }
}
