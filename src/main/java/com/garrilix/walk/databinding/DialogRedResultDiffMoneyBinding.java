/*
 * Declares typed references to six views of the dialog_red_result_diff_money layout and static
 * factories that inflate or bind that layout. Each inflate overload without a component fills in
 * DataBindingUtil's default component and ends in inflateInternal with the layout id. Each bind
 * overload ends in ViewDataBinding's bind with the same id. A concrete subclass supplies the views
 * through the protected constructor.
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

import com.garrilix.walk.R;

public abstract class DialogRedResultDiffMoneyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView diffMoneyTv;

  @NonNull
  public final TextView leftMoneyTv;

  /**
   * Unlike the other fields, this is the layout's root: the subclass passes slot 0 here.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView topMoneyTv;

  @NonNull
  public final TextView unitTv;

  /**
   * Parameters follow the field names alphabetically; _localFieldCount is the number of observable
   * fields the binding tracks, and the subclass passes 0.
   */
  protected DialogRedResultDiffMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarIv, TextView diffMoneyTv, TextView leftMoneyTv, LinearLayout rootView, TextView topMoneyTv, TextView unitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.diffMoneyTv = diffMoneyTv;
    this.leftMoneyTv = leftMoneyTv;
    this.rootView = rootView;
    this.topMoneyTv = topMoneyTv;
    this.unitTv = unitTv;
  }

  @NonNull
  public static DialogRedResultDiffMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRedResultDiffMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRedResultDiffMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root; with attachToRoot false, root only supplies layout
    // parameters, as in LayoutInflater.
    return ViewDataBinding.<DialogRedResultDiffMoneyBinding>inflateInternal(inflater, R.layout.dialog_red_result_diff_money, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRedResultDiffMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view's layout parameters from the XML are not resolved here.
    return ViewDataBinding.<DialogRedResultDiffMoneyBinding>inflateInternal(inflater, R.layout.dialog_red_result_diff_money, null, false, component);
  }

  public static DialogRedResultDiffMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedResultDiffMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return (DialogRedResultDiffMoneyBinding)bind(component, view, R.layout.dialog_red_result_diff_money);
  }
}
