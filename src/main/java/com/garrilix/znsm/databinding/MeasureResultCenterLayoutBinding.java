package com.garrilix.znsm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for measure_result_center_layout: the measured height and distance, the lock panel
 * shown in their place until the result is unlocked, and the action button.
 */
public abstract class MeasureResultCenterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTargetDistance;

  @NonNull
  public final TextView tvTargetHeight;

  protected MeasureResultCenterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llLock, LinearLayout llResult, TextView tvAction,
      TextView tvTargetDistance, TextView tvTargetHeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLock = llLock;
    this.llResult = llResult;
    this.tvAction = tvAction;
    this.tvTargetDistance = tvTargetDistance;
    this.tvTargetHeight = tvTargetHeight;
  }
}
