/*
 * Abstract binding type for the tool_title_bar layout, a layout whose root view is the TitleBar.
 * Its factories reach ViewDataBinding.inflateInternal or the inherited bind with
 * R.layout.tool_title_bar. The module mapper then checks the root tag "layout/tool_title_bar_0"
 * and builds ToolTitleBarBindingImpl. Overloads without a component use DataBindingUtil's default
 * component.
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
 * Typed access to the tool_title_bar views: the title bar, which is the layout root. This layout has no variables.
 */
public abstract class ToolTitleBarBinding extends ViewDataBinding {

  @NonNull public final TitleBar titleBar;

  /**
   * Subclasses pass 0 for _localFieldCount, as there are no observable fields, and pass the root
   * view itself as titleBar.
   */
  protected ToolTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static ToolTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot set to true adds the TitleBar to root, and the binding is returned in either
    // case.
    return ViewDataBinding.<ToolTitleBarBinding>inflateInternal(inflater, R.layout.tool_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ToolTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent inflates the bar detached, so its root layout params are not resolved against
    // any parent.
    return ViewDataBinding.<ToolTitleBarBinding>inflateInternal(inflater, R.layout.tool_title_bar, null, false, component);
  }

  /**
   * The view must be the root of an inflated tool_title_bar layout.
   */
  public static ToolTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // A view tagged for another layout makes the mapper throw before this cast.
    return (ToolTitleBarBinding)bind(component, view, R.layout.tool_title_bar);
  }
}
