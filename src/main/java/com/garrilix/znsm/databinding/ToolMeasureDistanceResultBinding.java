/*
 * Gives the tool_measure_distance_result layout a typed binding with no variables. It exposes
 * several views, two nested bindings for included layouts, and static factories that inflate
 * R.layout.tool_measure_distance_result or attach to an existing view. The overloads without a
 * component forward DataBindingUtil.getDefaultComponent(), so both routes build the binding the
 * same way. With nothing bindable there are no setters, and callers work with the fields directly.
 */
package com.garrilix.znsm.databinding;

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

import com.garrilix.znsm.R;

public abstract class ToolMeasureDistanceResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final FrameLayout headerFlMeasure;

  /**
   * centerLayout and topLayout are bindings of included layouts. Their inner views are reached
   * through these objects, not through fields here.
   */
  @NonNull
  public final MeasureResultCenterLayoutBinding centerLayout;

  @NonNull
  public final MeasureResultTopLayoutBinding topLayout;

  @NonNull
  public final TextView headerTv6;

  @NonNull
  public final FrameLayout llCclSingle;

  /**
   * headerLl2 becomes centerLayout and headerLl3 becomes topLayout. Six of the eight view
   * arguments are stored as fields.
   */
  protected ToolMeasureDistanceResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView actionButton, FrameLayout headerFlMeasure,
      MeasureResultCenterLayoutBinding headerLl2, MeasureResultTopLayoutBinding headerLl3,
      TextView headerTv6, TextView headerTv7, ImageView ivSinglePic, FrameLayout llCclSingle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.headerFlMeasure = headerFlMeasure;
    this.centerLayout = headerLl2;
    this.topLayout = headerLl3;
    this.headerTv6 = headerTv6;
    this.llCclSingle = llCclSingle;
  }

  @NonNull
  public static ToolMeasureDistanceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolMeasureDistanceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ToolMeasureDistanceResultBinding>inflateInternal(inflater, R.layout.tool_measure_distance_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolMeasureDistanceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolMeasureDistanceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a container itself.
    return ViewDataBinding.<ToolMeasureDistanceResultBinding>inflateInternal(inflater, R.layout.tool_measure_distance_result, null, false, component);
  }

  public static ToolMeasureDistanceResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolMeasureDistanceResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from tool_measure_distance_result. The bind overload without
    // a component passes the default component here.
    return (ToolMeasureDistanceResultBinding)bind(component, view, R.layout.tool_measure_distance_result);
  }
}
