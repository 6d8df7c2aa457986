/*
 * Abstract binding type for the title_bar_white layout, whose root is the TitleBar itself. The
 * factories inflate the layout, or attach to a view that is already inflated, through
 * ViewDataBinding.inflateInternal or the inherited bind with R.layout.title_bar_white. The module
 * mapper checks the root tag before it builds TitleBarWhiteBindingImpl. The overloads without a
 * component pass DataBindingUtil's default component.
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
 * Typed access to the title_bar_white views: the title bar, which is the layout root. This layout has no variables.
 */
public abstract class TitleBarWhiteBinding extends ViewDataBinding {

  @NonNull public final TitleBar titleBar;

  /**
   * Subclasses pass the root view itself as titleBar and 0 for _localFieldCount, since there are
   * no observable fields.
   */
  protected TitleBarWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static TitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot set to true the TitleBar is added to root; in both cases the binding is
    // returned.
    return ViewDataBinding.<TitleBarWhiteBinding>inflateInternal(inflater, R.layout.title_bar_white, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent inflates the TitleBar detached, so its root layout params are not resolved
    // against any parent.
    return ViewDataBinding.<TitleBarWhiteBinding>inflateInternal(inflater, R.layout.title_bar_white, null, false, component);
  }

  /**
   * The view must be the root of an inflated title_bar_white layout.
   */
  public static TitleBarWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBarWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    // A wrong tag makes the mapper throw before this cast.
    return (TitleBarWhiteBinding)bind(component, view, R.layout.title_bar_white);
  }
}
