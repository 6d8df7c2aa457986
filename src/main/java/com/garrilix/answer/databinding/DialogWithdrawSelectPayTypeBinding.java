/*
 * Declares typed references to the six views of the pay-type selection dialog and static factories
 * that inflate or bind its layout. Each factory passes R.layout.dialog_withdraw_select_pay_type to
 * ViewDataBinding, which builds the concrete binding. That concrete binding fills these final
 * fields through the protected constructor. The overloads without a component argument pass
 * DataBindingUtil's default component; the overloads that take one are marked deprecated.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the dialog_withdraw_select_pay_type views that the code uses.
 */
public abstract class DialogWithdrawSelectPayTypeBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView layoutPayTypeOne;

  @NonNull
  public final TextView layoutPayTypeTwo;

  @NonNull
  public final TextView payTypeOne;

  @NonNull
  public final TextView payTypeTwo;

  /**
   * Called by the concrete binding with views it has already found. _localFieldCount tells the
   * base class how many observable slots to reserve.
   */
  protected DialogWithdrawSelectPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose,
      TextView btnConfirm,
      TextView layoutPayTypeOne,
      TextView layoutPayTypeTwo,
      TextView payTypeOne,
      TextView payTypeTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.layoutPayTypeOne = layoutPayTypeOne;
    this.layoutPayTypeTwo = layoutPayTypeTwo;
    this.payTypeOne = payTypeOne;
    this.payTypeTwo = payTypeTwo;
  }

  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot behaves as in LayoutInflater: when true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets ViewDataBinding inflate this layout and return the binding type that
    // matches it.
    return ViewDataBinding.<DialogWithdrawSelectPayTypeBinding>inflateInternal(inflater, R.layout.dialog_withdraw_select_pay_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not turned into layout
    // params, as with LayoutInflater.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<DialogWithdrawSelectPayTypeBinding>inflateInternal(inflater, R.layout.dialog_withdraw_select_pay_type, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_withdraw_select_pay_type layout.
   */
  public static DialogWithdrawSelectPayTypeBinding bind(@NonNull View view) {
    // Uses the default component; the cast in the overload below narrows the base binding to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawSelectPayTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWithdrawSelectPayTypeBinding)bind(component, view, R.layout.dialog_withdraw_select_pay_type);
  }
}
