/*
 * Base binding for the dialog_home_free_use_tip layout. It holds four views as final fields filled
 * by the concrete subclass, plus static factories that inflate or bind that layout. The plain
 * overloads supply DataBindingUtil's default component to the deprecated component-taking ones.
 * Those call inflateInternal or bind with this layout id and cast the result.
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

public abstract class DialogHomeFreeUseTipBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView contentTv;

  /**
   * Fields are assigned straight from the arguments; the subclass decides which view slot goes to
   * each one.
   */
  protected DialogHomeFreeUseTipBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContainer, TextView cancelBtn, TextView confirmBtn, TextView contentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.contentTv = contentTv;
  }

  @NonNull
  public static DialogHomeFreeUseTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHomeFreeUseTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHomeFreeUseTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHomeFreeUseTipBinding>inflateInternal(inflater, R.layout.dialog_home_free_use_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogHomeFreeUseTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogHomeFreeUseTipBinding>inflateInternal(inflater, R.layout.dialog_home_free_use_tip, null, false, component);
  }

  public static DialogHomeFreeUseTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHomeFreeUseTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogHomeFreeUseTipBinding)bind(component, view, R.layout.dialog_home_free_use_tip);
  }
}
