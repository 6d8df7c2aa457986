/*
 * Declares the dialog_make_payment binding as callers see it: nine final view references filled
 * once by the subclass constructor, one bindable Boolean with its getter, and static factories.
 * The inflate overloads without a component pass DataBindingUtil's default to the ones that call
 * inflateInternal with R.layout.dialog_make_payment. bind wraps a view that was already inflated
 * from that layout.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;
import com.garrilix.common.widget.NumberFlipView;
import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * Typed access to the dialog_make_payment views that the code uses, with its binding variables.
 */
public abstract class DialogMakePaymentBinding extends ViewDataBinding {

  /**
   * Fields are listed in name order. The subclass fills them from slots 9, 8, 6, 5, 3, 4, 7, 2 and
   * 1, in that order.
   */
  @NonNull
  public final FrameLayout adContainerFly;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final NumberFlipView layAmountTv;

  @NonNull
  public final ImageView layTitleIv;

  @NonNull
  public final TextView layTitleTv;

  @NonNull
  public final TextView openIv;

  @NonNull
  public final ShapeConstraintLayout subContentLay;

  @NonNull
  public final ImageView titleView;

  /**
   * Boxed so that null is allowed. The concrete setter only stores the value.
   */
  @Bindable
  protected java.lang.Boolean mExtraFlag;

  /**
   * Constructor arguments follow field order, not slot order.
   */
  protected DialogMakePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainerFly,
      ImageView closeIv,
      TextView descTv,
      NumberFlipView layAmountTv,
      ImageView layTitleIv,
      TextView layTitleTv,
      TextView openIv,
      ShapeConstraintLayout subContentLay,
      ImageView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainerFly = adContainerFly;
    this.closeIv = closeIv;
    this.descTv = descTv;
    this.layAmountTv = layAmountTv;
    this.layTitleIv = layTitleIv;
    this.layTitleTv = layTitleTv;
    this.openIv = openIv;
    this.subContentLay = subContentLay;
    this.titleView = titleView;
  }

  /**
   * Abstract so the concrete binding decides whether a change schedules a rebind.
   */
  public abstract void setExtraFlag(@Nullable java.lang.Boolean extraFlag);

  @Nullable
  public java.lang.Boolean getExtraFlag() {
    return mExtraFlag;
  }

  /**
   * Passing the default component spares callers from handling binding components. With
   * attachToRoot true, the tree is added to root.
   */
  @NonNull
  public static DialogMakePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMakePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMakePaymentBinding>inflateInternal(inflater, R.layout.dialog_make_payment, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the returned root has no layout params taken from a parent.
   */
  @NonNull
  public static DialogMakePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMakePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMakePaymentBinding>inflateInternal(inflater, R.layout.dialog_make_payment, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_make_payment layout.
   */
  public static DialogMakePaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMakePaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from dialog_make_payment.
    return (DialogMakePaymentBinding)bind(component, view, R.layout.dialog_make_payment);
  }
}
