/*
 * Base binding for the dialog_home_free_use layout. It holds five views as final fields that the
 * concrete subclass fills, and its static factories inflate or bind that layout. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones. Those call
 * the library's inflateInternal or bind with this layout id and cast the result to this type.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public abstract class DialogHomeFreeUseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView countdownTv;

  @NonNull
  public final ImageView openIv;

  @NonNull
  public final TextView waitTv;

  /**
   * Argument order is fixed by this signature; the subclass maps its view slots onto it.
   */
  protected DialogHomeFreeUseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContainer, ImageView closeIv, TextView countdownTv, ImageView openIv, TextView waitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.closeIv = closeIv;
    this.countdownTv = countdownTv;
    this.openIv = openIv;
    this.waitTv = waitTv;
  }

  @NonNull
  public static DialogHomeFreeUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the view takes root's layout params but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHomeFreeUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHomeFreeUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHomeFreeUseBinding>inflateInternal(inflater, R.layout.dialog_home_free_use, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogHomeFreeUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so no container layout params apply to the
    // returned root.
    return ViewDataBinding.<DialogHomeFreeUseBinding>inflateInternal(inflater, R.layout.dialog_home_free_use, null, false, component);
  }

  public static DialogHomeFreeUseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHomeFreeUseBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogHomeFreeUseBinding)bind(component, view, R.layout.dialog_home_free_use);
  }
}
