/*
 * Declares the abstract binding for the item_rolling_info_dialog layout, with the same shape as
 * the rolling-info row: one tvInfo text view and a bound AnswerRollingBean.Broadcast. Its inflate
 * and bind overloads differ only in the layout id they pass, R.layout.item_rolling_info_dialog, to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The subclass fills tvInfo from the
 * broadcast's content.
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
 * Typed access to the item_rolling_info_dialog views that the code uses, with its binding
 * variables.
 */
public abstract class ItemRollingInfoDialogBinding extends ViewDataBinding {

  /**
   * Receives getContent() from the bound broadcast, or null when none is set.
   */
  @NonNull
  public final TextView tvInfo;

  @Bindable
  protected com.garrilix.common.bean.qcjb.AnswerRollingBean.Broadcast mItem;

  /**
   * The subclass passes 0 for _localFieldCount because it observes no fields.
   */
  protected ItemRollingInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInfo = tvInfo;
  }

  /**
   * The implementation records the item and requests a rebind; tvInfo changes only when
   * executeBindings runs.
   */
  public abstract void setItem(@Nullable com.garrilix.common.bean.qcjb.AnswerRollingBean.Broadcast item);

  @Nullable
  public com.garrilix.common.bean.qcjb.AnswerRollingBean.Broadcast getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRollingInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and the parent and attach flag are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRollingInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here is the only difference from the item_rolling_info binding's
    // inflate.
    return ViewDataBinding.<ItemRollingInfoDialogBinding>inflateInternal(inflater, R.layout.item_rolling_info_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRollingInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated with a null root and attachToRoot false, so it comes
    // back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRollingInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRollingInfoDialogBinding>inflateInternal(inflater, R.layout.item_rolling_info_dialog, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_rolling_info_dialog layout.
   */
  public static ItemRollingInfoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRollingInfoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding returned for the view is cast to this type, and the cast throws
    // ClassCastException if that binding is of another type.
    return (ItemRollingInfoDialogBinding)bind(component, view, R.layout.item_rolling_info_dialog);
  }
}
