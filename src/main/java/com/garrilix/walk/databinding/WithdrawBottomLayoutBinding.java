/*
 * Gives typed access to withdraw_bottom_layout: a Lottie animation view, the nested
 * ItemWithdrawTaskNewBinding for the task item the layout contains, and a bindable ProxyClick
 * named task. It is obtained by inflating the layout or by binding a view built from it, and each
 * path casts the library result to this type. A subclass implements setTask.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment;
import com.garrilix.walk.R;

public abstract class WithdrawBottomLayoutBinding extends ViewDataBinding {
  /**
   * A full binding rather than a plain view, so the task item's fields, such as iconView, and its
   * setTask are reached through it.
   */
  @NonNull
  public final ItemWithdrawTaskNewBinding itemWithdrawTask;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @Bindable
  protected WithdrawFragment.ProxyClick task;

  protected WithdrawBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemWithdrawTaskNewBinding itemWithdrawTask, LottieAnimationView lottieAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemWithdrawTask = itemWithdrawTask;
    this.lottieAnim = lottieAnim;
  }

  public abstract void setTask(@Nullable WithdrawFragment.ProxyClick task);

  @NonNull
  public static WithdrawBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WithdrawBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes attachToRoot to the inflater: true adds the tree to root, and false uses root only
    // for layout parameters.
    return (WithdrawBottomLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.withdraw_bottom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WithdrawBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WithdrawBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container.
    return (WithdrawBottomLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.withdraw_bottom_layout, null, false, component);
  }

  public static WithdrawBottomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WithdrawBottomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (WithdrawBottomLayoutBinding) ViewDataBinding.bind(component, view, R.layout.withdraw_bottom_layout);
  }
}
