/*
 * Holds typed references to three views of the dialog_red_coin_finish_result layout: a frame
 * layout container and two text views. It declares no bindable variables. The final fields are set
 * once through the constructor. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout id, so any of them returns a subclass instance whose
 * fields point into the inflated tree. The overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public abstract class DialogRedCoinFinishResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final TextView withdrawTv;

  /**
   * Takes views the subclass has already located and cast, so the argument order must match those
   * casts. The subclass passes 0 for _localFieldCount.
   */
  protected DialogRedCoinFinishResultBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContainer, TextView coinTv, TextView withdrawTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.coinTv = coinTv;
    this.withdrawTv = withdrawTv;
  }

  /**
   * If attachToRoot is true the tree is added under root; if false, root only shapes the layout
   * parameters.
   */
  @NonNull
  public static DialogRedCoinFinishResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRedCoinFinishResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRedCoinFinishResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRedCoinFinishResultBinding>inflateInternal(inflater, R.layout.dialog_red_coin_finish_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a parent.
   */
  @Deprecated
  @NonNull
  public static DialogRedCoinFinishResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRedCoinFinishResultBinding>inflateInternal(inflater, R.layout.dialog_red_coin_finish_result, null, false, component);
  }

  /**
   * The view must be the root of a dialog_red_coin_finish_result layout.
   */
  public static DialogRedCoinFinishResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedCoinFinishResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRedCoinFinishResultBinding)bind(component, view, R.layout.dialog_red_coin_finish_result);
  }
}
