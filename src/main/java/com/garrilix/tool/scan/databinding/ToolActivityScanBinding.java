/*
 * Binding base class for the tool_activity_scan layout. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or the base bind with that layout id, and the data
 * binding library then creates the concrete binding for the layout. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), so both forms behave the same except for
 * where the component comes from.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.garrilix.tool.scan.R;

public abstract class ToolActivityScanBinding extends ViewDataBinding {
  /**
   * Hands the component, the root view and the number of observable local fields to
   * ViewDataBinding.
   */
  protected ToolActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView cameraFragment) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ToolActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, so all root-attaching inflation goes through one
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.tool_activity_scan, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ToolActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding mapped to R.layout.tool_activity_scan.
    return ViewDataBinding.<ToolActivityScanBinding>inflateInternal(inflater, R.layout.tool_activity_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ToolActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.tool_activity_scan, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ToolActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root gets no layout params from a
    // parent and stays detached.
    return ViewDataBinding.<ToolActivityScanBinding>inflateInternal(inflater, R.layout.tool_activity_scan, null, false, component);
  }

  public static ToolActivityScanBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ToolActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from tool_activity_scan.
    return (ToolActivityScanBinding)bind(component, view, R.layout.tool_activity_scan);
  }
}
