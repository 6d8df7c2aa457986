/*
 * Declares what the fragment_setting layout's binding exposes: final references to its title bar,
 * translucent frame, included default-page binding and settings RecyclerView, plus two bindable
 * variables, a ListState and an ApiResult, whose setters a subclass must implement. Every static
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_setting. The no-component overloads substitute DataBindingUtil's default
 * component. The view fields are filled once, by the constructor, from the instance those calls
 * create.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.ListState;
import com.garrilix.walk.R;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar TitleBar;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final LayoutDefaultPageBinding defaultPage;

  @NonNull
  public final RecyclerView rvSetting;

  /**
   * Read by the implementing class when it rebinds; only the subclass setter writes it, and null
   * is an accepted value.
   */
  @Bindable
  protected ListState mViewState;

  @Bindable
  protected ApiResult mUserInfo;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks;
   * FragmentSettingBindingImpl passes 1, for the included default page.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar TitleBar, FrameLayout flTranslucent, LayoutDefaultPageBinding defaultPage,
      RecyclerView rvSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TitleBar = TitleBar;
    this.flTranslucent = flTranslucent;
    this.defaultPage = defaultPage;
    this.rvSetting = rvSetting;
  }

  public abstract void setViewState(@Nullable ListState viewState);

  public abstract void setUserInfo(@Nullable ApiResult userInfo);

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated layout is not added to any view
    // group, so the caller must attach getRoot() itself.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_setting instead of inflating a new one.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
