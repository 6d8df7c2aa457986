/*
 * Declares the nine bindable variables of layout_default_page and static ways to inflate or bind
 * it. Each variable has a protected field, an abstract setter left to the concrete subclass, and a
 * getter that returns the field as stored. The subclass decides how a change schedules a rebind.
 * Every variable is a boxed or object type, so each starts null, and the constructor takes no
 * views because none has an id. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component on to the deprecated ones, which name the layout id.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.ListState;

/**
 * Binding of layout_default_page, the loading / empty / error page that screens include. The page
 * shows the first set of viewModel, userInfo and loadState (an ApiResult); its retry button calls
 * reloadData on the first set of listState, viewState and walletHandler. integerValue is the retry
 * text colour, floatValueFirst the gap above the message, floatValueSecond the retry text size
 * (px). No view has an id, so there are no view fields.
 */
public abstract class LayoutDefaultPageBinding extends ViewDataBinding {

  @Bindable
  protected Float mFloatValueFirst;

  @Bindable
  protected Float mFloatValueSecond;

  /**
   * Integer rather than int, so an unset value stays null instead of becoming 0.
   */
  @Bindable
  protected Integer mIntegerValue;

  @Bindable
  protected ListState mListState;

  /**
   * viewModel, userInfo and loadState share the ApiResult type, so a caller can pass the same
   * result to more than one of them.
   */
  @Bindable
  protected ApiResult mLoadState;

  @Bindable
  protected ApiResult mUserInfo;

  @Bindable
  protected ApiResult mViewModel;

  /**
   * listState, viewState and walletHandler all have type ListState despite their different names.
   */
  @Bindable
  protected ListState mViewState;

  @Bindable
  protected ListState mWalletHandler;

  protected LayoutDefaultPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFloatValueFirst(@Nullable Float floatValueFirst);

  @Nullable
  public Float getFloatValueFirst() {
    return mFloatValueFirst;
  }

  public abstract void setFloatValueSecond(@Nullable Float floatValueSecond);

  @Nullable
  public Float getFloatValueSecond() {
    return mFloatValueSecond;
  }

  public abstract void setIntegerValue(@Nullable Integer integerValue);

  @Nullable
  public Integer getIntegerValue() {
    return mIntegerValue;
  }

  public abstract void setListState(@Nullable ListState listState);

  @Nullable
  public ListState getListState() {
    return mListState;
  }

  public abstract void setLoadState(@Nullable ApiResult loadState);

  @Nullable
  public ApiResult getLoadState() {
    return mLoadState;
  }

  public abstract void setUserInfo(@Nullable ApiResult userInfo);

  @Nullable
  public ApiResult getUserInfo() {
    return mUserInfo;
  }

  public abstract void setViewModel(@Nullable ApiResult viewModel);

  @Nullable
  public ApiResult getViewModel() {
    return mViewModel;
  }

  public abstract void setViewState(@Nullable ListState viewState);

  @Nullable
  public ListState getViewState() {
    return mViewState;
  }

  public abstract void setWalletHandler(@Nullable ListState walletHandler);

  @Nullable
  public ListState getWalletHandler() {
    return mWalletHandler;
  }

  @NonNull
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated page to root; false uses root only for layout params.
    return ViewDataBinding.<LayoutDefaultPageBinding>inflateInternal(inflater, R.layout.layout_default_page, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a root, the page's own layout params are dropped, so a caller adding it to a parent
    // must supply params.
    return ViewDataBinding.<LayoutDefaultPageBinding>inflateInternal(inflater, R.layout.layout_default_page, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_default_page layout.
   */
  public static LayoutDefaultPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDefaultPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDefaultPageBinding)bind(component, view, R.layout.layout_default_page);
  }
}
