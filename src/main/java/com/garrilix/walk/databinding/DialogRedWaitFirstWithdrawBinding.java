/*
 * Declares typed references to nine views of the dialog_red_wait_first_withdraw layout, plus
 * static factories. Two of the views are ShapeLinearLayout and one is ShapeTextView, from the hjq
 * shape library. The three-argument and one-argument inflate overloads add DataBindingUtil's
 * default component and delegate to deprecated overloads that call inflateInternal with the layout
 * id. bind(View) likewise delegates to bind(View, Object), which maps an already inflated view.
 * The fields are final and set once by the protected constructor.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public abstract class DialogRedWaitFirstWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  /**
   * Typed as ShapeLinearLayout; the layout must declare this class, since the subclass casts slot
   * 5 to it.
   */
  @NonNull
  public final ShapeLinearLayout bankBg;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ShapeTextView ensureTv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView lateTv;

  @NonNull
  public final TextView payTypeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ShapeLinearLayout typeBg;

  /**
   * Parameters run in alphabetical order of field names, so a subclass must pass views in that
   * order, not in layout order.
   */
  protected DialogRedWaitFirstWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarIv, ShapeLinearLayout bankBg, TextView cancelTv, ShapeTextView ensureTv, TextView infoTv, TextView lateTv, TextView payTypeTv, TextView titleTv, ShapeLinearLayout typeBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.bankBg = bankBg;
    this.cancelTv = cancelTv;
    this.ensureTv = ensureTv;
    this.infoTv = infoTv;
    this.lateTv = lateTv;
    this.payTypeTv = payTypeTv;
    this.titleTv = titleTv;
    this.typeBg = typeBg;
  }

  @NonNull
  public static DialogRedWaitFirstWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRedWaitFirstWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRedWaitFirstWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false with a non-null root still lets root supply layout parameters, as in
    // LayoutInflater.
    return ViewDataBinding.<DialogRedWaitFirstWithdrawBinding>inflateInternal(inflater, R.layout.dialog_red_wait_first_withdraw, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRedWaitFirstWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRedWaitFirstWithdrawBinding>inflateInternal(inflater, R.layout.dialog_red_wait_first_withdraw, null, false, component);
  }

  public static DialogRedWaitFirstWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedWaitFirstWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type; view should come from the same layout id.
    return (DialogRedWaitFirstWithdrawBinding)bind(component, view, R.layout.dialog_red_wait_first_withdraw);
  }
}
