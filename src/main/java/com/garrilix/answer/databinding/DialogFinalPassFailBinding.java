/*
 * Exposes the ad container, the countdown text and the skip text of the dialog_final_pass_fail
 * layout, plus a variable for the skip click handler. It creates bindings by inflating that layout
 * or by wrapping a root that is already inflated. The subclass passes the views to the constructor
 * and implements setClickHandler; getClickHandler returns whatever was set last. Every inflate and
 * bind overload ends in a ViewDataBinding helper called with R.layout.dialog_final_pass_fail.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the dialog_final_pass_fail views that the code uses, with its binding variables.
 */
public abstract class DialogFinalPassFailBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView countdownView;

  @NonNull
  public final TextView tvSkip;

  /**
   * Null until setClickHandler runs; the subclass reads it each time a click arrives.
   */
  @Bindable
  protected com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog.SkipClickHandler mClickHandler;

  /**
   * The order is adContainer, countdownView, tvSkip. countdownView and tvSkip are both TextViews,
   * so a swap in the subclass would not fail a cast.
   */
  protected DialogFinalPassFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      TextView countdownView,
      TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.countdownView = countdownView;
    this.tvSkip = tvSkip;
  }

  /**
   * The subclass only stores the value; no rebind follows.
   */
  public abstract void setClickHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog.SkipClickHandler clickHandler);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog.SkipClickHandler getClickHandler() {
    // Null while no handler has been set.
    return mClickHandler;
  }

  @NonNull
  public static DialogFinalPassFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFinalPassFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to the given parent; with false the parent only
    // supplies layout params.
    return ViewDataBinding.<DialogFinalPassFailBinding>inflateInternal(inflater, R.layout.dialog_final_pass_fail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFinalPassFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFinalPassFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back unattached and without its XML layout
    // params.
    return ViewDataBinding.<DialogFinalPassFailBinding>inflateInternal(inflater, R.layout.dialog_final_pass_fail, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_final_pass_fail layout.
   */
  public static DialogFinalPassFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFinalPassFailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type.
    return (DialogFinalPassFailBinding)bind(component, view, R.layout.dialog_final_pass_fail);
  }
}
