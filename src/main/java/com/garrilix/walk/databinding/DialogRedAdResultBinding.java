/*
 * Holds typed references to six views of the dialog_red_ad_result layout and declares no bindable
 * variables. The final view fields are filled once through the constructor. Every static inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind with this layout id, so
 * whichever one is called, the caller gets a subclass instance whose fields point into the
 * inflated tree. The overloads without a component pass DataBindingUtil's default component.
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

public abstract class DialogRedAdResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView autoJumpTv;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout startAdLayout;

  @NonNull
  public final TextView startAdTv;

  @NonNull
  public final ImageView topImage;

  /**
   * Takes views the subclass has already located and cast, so the argument order must match those
   * casts or the fields would point at the wrong views. The subclass passes 0 for
   * _localFieldCount.
   */
  protected DialogRedAdResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView autoJumpTv, ImageView centerImage, ImageView closeBtn, LinearLayout startAdLayout, TextView startAdTv, ImageView topImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoJumpTv = autoJumpTv;
    this.centerImage = centerImage;
    this.closeBtn = closeBtn;
    this.startAdLayout = startAdLayout;
    this.startAdTv = startAdTv;
    this.topImage = topImage;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static DialogRedAdResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRedAdResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRedAdResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRedAdResultBinding>inflateInternal(inflater, R.layout.dialog_red_ad_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters derived from a parent.
   */
  @Deprecated
  @NonNull
  public static DialogRedAdResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRedAdResultBinding>inflateInternal(inflater, R.layout.dialog_red_ad_result, null, false, component);
  }

  /**
   * The view must be the root of a dialog_red_ad_result layout.
   */
  public static DialogRedAdResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedAdResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRedAdResultBinding)bind(component, view, R.layout.dialog_red_ad_result);
  }
}
