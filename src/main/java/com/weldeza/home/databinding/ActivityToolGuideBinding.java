/*
 * Typed handle to the activity_tool_guide layout and its pager, inflated through androidx data
 * binding. The two inflate methods differ only in the binding component: the shorter one passes
 * the default component from DataBindingUtil to the longer one.
 */
package com.weldeza.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.weldeza.home.R;

/**
 * Typed access to the activity_tool_guide views: the guide pager. This layout has no variables.
 */
public abstract class ActivityToolGuideBinding extends ViewDataBinding {

  /**
   * Set once by the constructor from the view the concrete subclass maps for the pager id.
   */
  @NonNull public final ViewPager2 vpGuide;

  protected ActivityToolGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 vpGuide) {
    // _localFieldCount is the number of observed fields; the subclass passes 0, as the layout has
    // no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.vpGuide = vpGuide;
  }

  @NonNull
  public static ActivityToolGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityToolGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for it; with attachToRoot
    // false, root only supplies layout params.
    return ViewDataBinding.<ActivityToolGuideBinding>inflateInternal(inflater, R.layout.activity_tool_guide, root, attachToRoot, component);
  }
}
