/*
 * Declares the abstract binding for the tool_fragment_setting layout. It holds six of the layout's
 * views as public fields plus the bindable setting view model. Static inflate and bind factories
 * return the concrete subclass through ViewDataBinding, and callers then pass the view model with
 * setSettingViewModel.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.garrilix.znsm.R;
import com.garrilix.znsm.viewmodel.ToolSettingViewModel;

public abstract class ToolFragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cacheSizeText;

  @NonNull
  public final AppCompatTextView clearCacheTitle;

  @NonNull
  public final AppCompatTextView destroyAccountTitle;

  @NonNull
  public final AppCompatTextView recallAuthTitle;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout translucentLayout;

  /**
   * Read by the subclass when it binds the cache size text; it is set only through
   * setSettingViewModel.
   */
  @Bindable
  protected ToolSettingViewModel mSettingViewModel;

  /**
   * Nine views are passed in but only six are kept; destroyAccountContent, vLineOne and vLineTwo
   * are not stored.
   */
  protected ToolFragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, FrameLayout translucentLayout, AppCompatTextView cacheSizeText,
      AppCompatTextView destroyAccountContent, AppCompatTextView clearCacheTitle,
      AppCompatTextView destroyAccountTitle, AppCompatTextView recallAuthTitle, View vLineOne,
      View vLineTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.translucentLayout = translucentLayout;
    this.cacheSizeText = cacheSizeText;
    this.clearCacheTitle = clearCacheTitle;
    this.destroyAccountTitle = destroyAccountTitle;
    this.recallAuthTitle = recallAuthTitle;
  }

  public abstract void setSettingViewModel(@Nullable ToolSettingViewModel settingViewModel);

  @NonNull
  public static ToolFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overloads let a caller pass its own component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates tool_fragment_setting and casts the binding that ViewDataBinding returns for it.
    return (ToolFragmentSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches the result, so the caller must add the root view
    // itself.
    return (ToolFragmentSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_setting, null, false, component);
  }

  public static ToolFragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that has already been inflated from this layout instead of inflating a new one.
    return (ToolFragmentSettingBinding) ViewDataBinding.bind(component, view, R.layout.tool_fragment_setting);
  }
}
