/*
 * Gives the tool_main_fragment layout a typed binding. Public final fields hold its views, two
 * protected @Bindable fields hold the view model and the click proxy, and static factories either
 * inflate the layout or attach to a view that is already inflated. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.tool_main_fragment, which
 * build the concrete binding for that layout and return it as this type. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), so both routes build the binding
 * the same way. Changes to the two variables go through the abstract setters, which the subclass
 * implements so that each change is recorded and a rebind is scheduled.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.znsm.R;
import com.garrilix.znsm.ui.fragment.ToolMainFragment;
import com.garrilix.znsm.viewmodel.ToolMainViewModel;

public abstract class ToolMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView actionButton;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ImageView freeUseBgImage;

  @NonNull
  public final Group freeUseGroup;

  @NonNull
  public final AppCompatImageView freeUnlockImage;

  @NonNull
  public final RecyclerView rvBottomScan;

  @NonNull
  public final RecyclerView rvTopScan;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView zfbIv;

  /**
   * The subclass reads this when bindings run. Assign it through setViewModel so the change is
   * flagged, because writing the field directly schedules no rebind.
   */
  @Bindable
  protected ToolMainViewModel mViewModel;

  @Bindable
  protected ToolMainFragment.ClickProxy mClickListener;

  /**
   * The subclass passes views it has already cast from its mapped array. super receives the root
   * and the count of observable fields to reserve, and then the ten views kept as fields are
   * stored.
   */
  protected ToolMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeView appCompatImageView4, AppCompatImageView appCompatImageView6, FrameLayout flAd,
      FrameLayout flTranslucent, ImageView freeUseBgImage, Group freeUseGroup,
      AppCompatImageView freeUnlockImage, RecyclerView rvBottomScan, RecyclerView rvTopScan,
      ShapeTextView actionButton, TextView textView13, TextView timeTv, ImageView zfbIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.flAd = flAd;
    this.flTranslucent = flTranslucent;
    this.freeUseBgImage = freeUseBgImage;
    this.freeUseGroup = freeUseGroup;
    this.freeUnlockImage = freeUnlockImage;
    this.rvBottomScan = rvBottomScan;
    this.rvTopScan = rvTopScan;
    this.timeTv = timeTv;
    this.zfbIv = zfbIv;
  }

  public abstract void setViewModel(@Nullable ToolMainViewModel viewModel);

  public abstract void setClickListener(@Nullable ToolMainFragment.ClickProxy clickListener);

  @NonNull
  public static ToolMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view has no
    // parent.
    return ViewDataBinding.<ToolMainFragmentBinding>inflateInternal(inflater, R.layout.tool_main_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ToolMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolMainFragmentBinding>inflateInternal(inflater, R.layout.tool_main_fragment, null, false, component);
  }

  public static ToolMainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolMainFragmentBinding)bind(component, view, R.layout.tool_main_fragment);
  }
}
