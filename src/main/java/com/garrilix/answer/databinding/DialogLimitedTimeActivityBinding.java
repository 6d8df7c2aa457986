/*
 * Declares the dialog_limited_time_activity binding as callers see it: five final view references
 * set once by the subclass constructor, one bindable click handler with its getter, and static
 * factories. The inflate overloads without a component supply DataBindingUtil's default and
 * delegate to the ones that call inflateInternal with R.layout.dialog_limited_time_activity. bind
 * wraps a view that is already inflated.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the dialog_limited_time_activity views that the code uses, with its binding
 * variables.
 */
public abstract class DialogLimitedTimeActivityBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ViewFlipper rollingFlipper;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Nullable. The concrete setter only stores it, and the click callbacks read it when a click
   * arrives.
   */
  @Bindable
  protected com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.ClickHandler mClick;

  /**
   * Argument order differs from slot order: the subclass passes slots 1, 4, 2, 5 and 3 in that
   * sequence.
   */
  protected DialogLimitedTimeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      ImageView ivImage,
      ImageView ivPlay,
      ViewFlipper rollingFlipper,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.rollingFlipper = rollingFlipper;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Abstract so the concrete binding decides whether a change schedules a rebind.
   */
  public abstract void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.ClickHandler click);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.ClickHandler getClick() {
    return mClick;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLimitedTimeActivityBinding>inflateInternal(inflater, R.layout.dialog_limited_time_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no layout params taken from a parent.
   */
  @NonNull
  public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLimitedTimeActivityBinding>inflateInternal(inflater, R.layout.dialog_limited_time_activity, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_limited_time_activity layout.
   */
  public static DialogLimitedTimeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLimitedTimeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from dialog_limited_time_activity.
    return (DialogLimitedTimeActivityBinding)bind(component, view, R.layout.dialog_limited_time_activity);
  }
}
