/*
 * Gives typed access to the views of the item_withdraw_task_new layout and holds one bindable
 * ProxyClick named task. The inflate overloads build the view tree from that layout, and the bind
 * overloads wrap a view already built from it. Each returns the library result cast to this type.
 * A subclass hands the views to the constructor and implements setTask.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeView;
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment;
import com.garrilix.walk.R;

public abstract class ItemWithdrawTaskNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected WithdrawFragment.ProxyClick task;

  /**
   * Takes seven views but keeps only four as fields; the title text, left icon and shape
   * background are received and dropped, so code cannot reach them through this binding.
   */
  protected ItemWithdrawTaskNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView contentTv, TextView itemTaskTitleTv, TextView leftIcon,
      ProgressBar progressBar, ConstraintLayout rootLayout, ShapeView shapeBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.contentTv = contentTv;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  public abstract void setTask(@Nullable WithdrawFragment.ProxyClick task);

  @NonNull
  public static ItemWithdrawTaskNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the four-argument form lets a caller pass
    // its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWithdrawTaskNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters, as
    // with LayoutInflater.
    return (ItemWithdrawTaskNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_withdraw_task_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWithdrawTaskNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWithdrawTaskNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no parent layout parameters until it is
    // added to a container.
    return (ItemWithdrawTaskNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_withdraw_task_new, null, false, component);
  }

  public static ItemWithdrawTaskNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWithdrawTaskNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWithdrawTaskNewBinding) ViewDataBinding.bind(component, view, R.layout.item_withdraw_task_new);
  }
}
