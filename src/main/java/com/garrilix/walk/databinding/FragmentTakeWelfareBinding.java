/*
 * Declares what the fragment_take_welfare layout's binding exposes: public references to the
 * included default page, the welfare list, two ShapeableImageViews and five text views, and four
 * bindable variables (view state, user info, a TakeWelfareFragment.Controller and a
 * TakeWelfareViewModel). The subclass implements the setters. The getters here return the stored
 * field, which stays null until a setter or setVariable supplies a value. The inflate and bind
 * factories route to ViewDataBinding with R.layout.fragment_take_welfare, using DataBindingUtil's
 * default component when none is passed.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.ListState;
import com.garrilix.scan_smzs.ui.fragment.TakeWelfareFragment;
import com.garrilix.scan_smzs.viewmodel.TakeWelfareViewModel;
import com.garrilix.walk.R;

public abstract class FragmentTakeWelfareBinding extends ViewDataBinding {
  @NonNull
  public final LayoutDefaultPageBinding defaultPage;

  @NonNull
  public final RecyclerView welfareList;

  @NonNull
  public final ShapeableImageView picImage;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final AppCompatTextView tvCash;

  @NonNull
  public final AppCompatTextView tvWithdraw;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvDetail;

  @Bindable
  protected ListState mViewState;

  @Bindable
  protected ApiResult mUserInfo;

  /**
   * FragmentTakeWelfareBindingImpl reads this when a click arrives, not while binding, so a
   * controller set after inflation still takes effect on the next click.
   */
  @Bindable
  protected TakeWelfareFragment.Controller mController;

  /**
   * The implementing class reads the message, prizeText and rewardText LiveData from this view
   * model during each rebind that involves them.
   */
  @Bindable
  protected TakeWelfareViewModel mViewModel;

  protected FragmentTakeWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, LayoutDefaultPageBinding defaultPage, AppCompatImageView ivBottomBg,
      NestedScrollView nsv, RecyclerView welfareList, ShapeableImageView picImage,
      ShapeableImageView avatarImage, AppCompatTextView tvCash, AppCompatTextView tvWithdraw,
      AppCompatTextView tvId, AppCompatTextView tvShare, AppCompatTextView tvTitle, View vLineOne,
      View vLineThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultPage = defaultPage;
    this.welfareList = welfareList;
    this.picImage = picImage;
    this.avatarImage = avatarImage;
    this.tvCash = tvCash;
    this.tvWithdraw = tvWithdraw;
    this.tvId = tvId;
    this.tvShare = tvShare;
    // tvDetail receives the view passed as tvTitle; FragmentTakeWelfareBindingImpl supplies
    // bindings[7] there, and that view is wired to the scan-record click.
    this.tvDetail = tvTitle;
  }

  public abstract void setViewState(@Nullable ListState viewState);

  /**
   * Returns whatever value was last stored, null included; it neither triggers nor waits for a
   * rebind.
   */
  @Nullable
  public ListState getViewState() {
    return mViewState;
  }

  public abstract void setUserInfo(@Nullable ApiResult userInfo);

  @Nullable
  public ApiResult getUserInfo() {
    return mUserInfo;
  }

  public abstract void setController(@Nullable TakeWelfareFragment.Controller controller);

  @Nullable
  public TakeWelfareFragment.Controller getController() {
    return mController;
  }

  public abstract void setViewModel(@Nullable TakeWelfareViewModel viewModel);

  @Nullable
  public TakeWelfareViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTakeWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTakeWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached and the caller must attach it.
    return ViewDataBinding.<FragmentTakeWelfareBinding>inflateInternal(inflater, R.layout.fragment_take_welfare, null, false, component);
  }

  @NonNull
  public static FragmentTakeWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTakeWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTakeWelfareBinding>inflateInternal(inflater, R.layout.fragment_take_welfare, root, attachToRoot, component);
  }

  public static FragmentTakeWelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTakeWelfareBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_take_welfare instead of inflating a new one.
    return (FragmentTakeWelfareBinding)bind(component, view, R.layout.fragment_take_welfare);
  }
}
