/*
 * Holds typed references to four views of the dialog_red_coin_result layout: a frame layout, two
 * text views and a ShapeTextView. It declares no bindable variables. The final fields are set once
 * through the constructor. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout id, so each returns a subclass instance whose fields
 * already point into the inflated tree. The overloads without a component supply DataBindingUtil's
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
import com.hjq.shape.view.ShapeTextView;

public abstract class DialogRedCoinResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adsLayout;

  @NonNull
  public final TextView autoCoinExchange;

  @NonNull
  public final TextView coinCountTv;

  @NonNull
  public final ShapeTextView moneyChangeTv;

  /**
   * Receives views the subclass has already looked up and cast, so the argument order must line up
   * with those casts. The subclass passes 0 for _localFieldCount.
   */
  protected DialogRedCoinResultBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adsLayout, TextView autoCoinExchange, TextView coinCountTv, ShapeTextView moneyChangeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsLayout = adsLayout;
    this.autoCoinExchange = autoCoinExchange;
    this.coinCountTv = coinCountTv;
    this.moneyChangeTv = moneyChangeTv;
  }

  /**
   * When attachToRoot is true the tree is added to root; when false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static DialogRedCoinResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRedCoinResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRedCoinResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRedCoinResultBinding>inflateInternal(inflater, R.layout.dialog_red_coin_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a parent.
   */
  @Deprecated
  @NonNull
  public static DialogRedCoinResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRedCoinResultBinding>inflateInternal(inflater, R.layout.dialog_red_coin_result, null, false, component);
  }

  /**
   * The view must be the root of a dialog_red_coin_result layout.
   */
  public static DialogRedCoinResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedCoinResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRedCoinResultBinding)bind(component, view, R.layout.dialog_red_coin_result);
  }
}
