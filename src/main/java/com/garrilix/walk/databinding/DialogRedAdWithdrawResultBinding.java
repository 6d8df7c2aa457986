/*
 * Holds typed references to five views of the dialog_red_ad_withdraw_result layout, one of them a
 * Lottie animation view, and declares no bindable variables. The fields are final and are filled
 * once through the constructor. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this one layout id, so any entry point returns a subclass instance
 * whose view fields point into the inflated tree. The overloads without a component fill in
 * DataBindingUtil's default component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.walk.R;

public abstract class DialogRedAdWithdrawResultBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView autoJumpTv;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout startAdLayout;

  @NonNull
  public final TextView startAdTv;

  /**
   * Receives views the subclass has already looked up and cast, so the parameter order must match
   * that lookup. The subclass passes 0 for _localFieldCount because no observable field is
   * tracked.
   */
  protected DialogRedAdWithdrawResultBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animation, TextView autoJumpTv, ImageView closeBtn, LinearLayout startAdLayout, TextView startAdTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.autoJumpTv = autoJumpTv;
    this.closeBtn = closeBtn;
    this.startAdLayout = startAdLayout;
    this.startAdTv = startAdTv;
  }

  /**
   * When attachToRoot is true the new tree becomes a child of root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static DialogRedAdWithdrawResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRedAdWithdrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRedAdWithdrawResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRedAdWithdrawResultBinding>inflateInternal(inflater, R.layout.dialog_red_ad_withdraw_result, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and no attachment, so the root view gets no layout parameters from a
   * parent.
   */
  @Deprecated
  @NonNull
  public static DialogRedAdWithdrawResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRedAdWithdrawResultBinding>inflateInternal(inflater, R.layout.dialog_red_ad_withdraw_result, null, false, component);
  }

  /**
   * The view must be the root of a dialog_red_ad_withdraw_result layout.
   */
  public static DialogRedAdWithdrawResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedAdWithdrawResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRedAdWithdrawResultBinding)bind(component, view, R.layout.dialog_red_ad_withdraw_result);
  }
}
