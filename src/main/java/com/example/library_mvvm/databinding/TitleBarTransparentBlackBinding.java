/*
 * Abstract binding type for the title_bar_transparent_black layout, whose root view is itself the
 * TitleBar. The static factories inflate the layout, or attach to a view that is already inflated,
 * by way of ViewDataBinding.inflateInternal or the inherited bind with
 * R.layout.title_bar_transparent_black. The module mapper checks the root tag and builds
 * TitleBarTransparentBlackBindingImpl. The factories that take no component fall back to
 * DataBindingUtil's default component.
 */
package com.example.library_mvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.example.library_mvvm.R;

/**
 * Typed access to the title_bar_transparent_black views: the title bar, which is the layout root. This layout has no variables.
 */
public abstract class TitleBarTransparentBlackBinding extends ViewDataBinding {

  @NonNull public final TitleBar titleBar;

  /**
   * The Impl passes 0 for _localFieldCount, since there are no observable fields, and passes the
   * root as titleBar.
   */
  protected TitleBarTransparentBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot set to true adds the TitleBar to root; the binding is built either way.
    return ViewDataBinding.<TitleBarTransparentBlackBinding>inflateInternal(inflater, R.layout.title_bar_transparent_black, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the TitleBar is inflated detached, so its layout params are not resolved
    // against any parent.
    return ViewDataBinding.<TitleBarTransparentBlackBinding>inflateInternal(inflater, R.layout.title_bar_transparent_black, null, false, component);
  }

  /**
   * The view must be the root of an inflated title_bar_transparent_black layout.
   */
  public static TitleBarTransparentBlackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBarTransparentBlackBinding bind(@NonNull View view, @Nullable Object component) {
    // A view with a tag for another layout makes the mapper throw, so the cast is never reached
    // with a wrong type.
    return (TitleBarTransparentBlackBinding)bind(component, view, R.layout.title_bar_transparent_black);
  }
}
