/*
 * Holds typed references to six views of the dialog_red_fall_continue layout: four image views and
 * two text views. It declares no bindable variables. The fields are final and are set once through
 * the constructor. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout id, so callers always get an instance whose view fields
 * point into the inflated tree. The overloads without a component pass DataBindingUtil's default
 * component.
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

public abstract class DialogRedFallContinueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomImageIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView continueTv;

  @NonNull
  public final ImageView payIconIv;

  @NonNull
  public final ImageView resultAvatarIv;

  @NonNull
  public final TextView resultTv;

  /**
   * Takes views a subclass has already located and cast, so the parameter order must match that
   * lookup or the fields would refer to the wrong views. _localFieldCount is the number of
   * observable fields the base class tracks.
   */
  protected DialogRedFallContinueBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bottomImageIv, ImageView closeIv, TextView continueTv, ImageView payIconIv, ImageView resultAvatarIv, TextView resultTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomImageIv = bottomImageIv;
    this.closeIv = closeIv;
    this.continueTv = continueTv;
    this.payIconIv = payIconIv;
    this.resultAvatarIv = resultAvatarIv;
    this.resultTv = resultTv;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static DialogRedFallContinueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRedFallContinueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRedFallContinueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRedFallContinueBinding>inflateInternal(inflater, R.layout.dialog_red_fall_continue, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a parent.
   */
  @Deprecated
  @NonNull
  public static DialogRedFallContinueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRedFallContinueBinding>inflateInternal(inflater, R.layout.dialog_red_fall_continue, null, false, component);
  }

  /**
   * The view must be the root of a dialog_red_fall_continue layout.
   */
  public static DialogRedFallContinueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedFallContinueBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRedFallContinueBinding)bind(component, view, R.layout.dialog_red_fall_continue);
  }
}
