/*
 * Declares a binding for the tool_scanning_loading layout that carries a ToolCameraViewModel
 * variable but exposes no views. Implementations take the variable through setViewModel. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one. Those call ViewDataBinding.inflateInternal or the three-argument
 * ViewDataBinding.bind with this layout id.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.smzs.viewmodel.ToolCameraViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolScanningLoadingBinding extends ViewDataBinding {

  @Bindable protected ToolCameraViewModel mViewModel;

  /**
   * With no view fields, only the component, root and field count are passed up.
   */
  protected ToolScanningLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);

  }

  @Deprecated
  @NonNull
  public static ToolScanningLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolScanningLoadingBinding>inflateInternal(inflater, R.layout.tool_scanning_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ToolScanningLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolScanningLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the overload that inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolScanningLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolScanningLoadingBinding>inflateInternal(inflater, R.layout.tool_scanning_loading, null, false, component);
  }

  public static ToolScanningLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolScanningLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The int layout id selects ViewDataBinding's static bind rather than this class's
    // two-argument overload, so this call does not recurse.
    return (ToolScanningLoadingBinding)bind(component, view, R.layout.tool_scanning_loading);
  }

  /**
   * Each implementation stores the view model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ToolCameraViewModel viewModel);
}
