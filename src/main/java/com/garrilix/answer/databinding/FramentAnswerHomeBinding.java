/*
 * Declares typed final references to the views and the three included layout bindings of the
 * frament_answer_home layout, plus two bindable variables whose setters a subclass implements. The
 * static inflate and bind methods go through ViewDataBinding with that layout id, which builds the
 * concrete binding and returns it as this type. The constructor only stores the references handed
 * to it.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.R;
import com.garrilix.answer.databinding.ViewBottomProgressBarBinding;
import com.garrilix.answer.databinding.ViewHomeTopBarAnswerBinding;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * Typed access to the frament_answer_home views that the code uses, with its binding variables.
 */
public abstract class FramentAnswerHomeBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flRedPacket;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final LinearLayout gpNoWithdraw;

  /**
   * These three hold nested bindings for included layouts, not views. FramentAnswerHomeBindingImpl
   * forwards invalidation, pending checks, the lifecycle owner and binding passes to them.
   */
  @NonNull
  public final ViewHomeTopBarAnswerBinding includeHomeTopBar;

  @NonNull
  public final LayoutDefaultPageBinding includeLoadState;

  @NonNull
  public final ViewBottomProgressBarBinding includePassProgressBar;

  @NonNull
  public final ImageView ivAnswerReady;

  @NonNull
  public final ImageView ivStartBtn;

  @NonNull
  public final AppCompatImageView ivStartUp;

  @NonNull
  public final LottieAnimationView lavTask;

  @NonNull
  public final LottieAnimationView lavTaskLookup;

  @NonNull
  public final LottieAnimationView lavUnWithdraw;

  @NonNull
  public final PullRefreshLayout srlRefresh;

  @NonNull
  public final NestedScrollView svScroll;

  @NonNull
  public final TextView tvNoticeInfo;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvThousandsYuanTip;

  @NonNull
  public final TextView tvWithdrawTime;

  @NonNull
  public final ViewFlipper vfRollingInfo;

  /**
   * Protected so the subclass setter can store it. The getter returns whatever was set last, and
   * null before any set.
   */
  @Bindable
  protected com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.ClickProxy mClickProxy;

  @Bindable
  protected com.garrilix.common.network.ApiResult mResult;

  /**
   * _localFieldCount sizes the observable slots kept by ViewDataBinding. Every other argument is
   * stored exactly as given, with no null checks.
   */
  protected FramentAnswerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRedPacket,
      FrameLayout flStatusBar,
      LinearLayout gpNoWithdraw,
      ViewHomeTopBarAnswerBinding includeHomeTopBar,
      LayoutDefaultPageBinding includeLoadState,
      ViewBottomProgressBarBinding includePassProgressBar,
      ImageView ivAnswerReady,
      ImageView ivStartBtn,
      AppCompatImageView ivStartUp,
      LottieAnimationView lavTask,
      LottieAnimationView lavTaskLookup,
      LottieAnimationView lavUnWithdraw,
      PullRefreshLayout srlRefresh,
      NestedScrollView svScroll,
      TextView tvNoticeInfo,
      TextView tvRank,
      TextView tvThousandsYuanTip,
      TextView tvWithdrawTime,
      ViewFlipper vfRollingInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRedPacket = flRedPacket;
    this.flStatusBar = flStatusBar;
    this.gpNoWithdraw = gpNoWithdraw;
    this.includeHomeTopBar = includeHomeTopBar;
    this.includeLoadState = includeLoadState;
    this.includePassProgressBar = includePassProgressBar;
    this.ivAnswerReady = ivAnswerReady;
    this.ivStartBtn = ivStartBtn;
    this.ivStartUp = ivStartUp;
    this.lavTask = lavTask;
    this.lavTaskLookup = lavTaskLookup;
    this.lavUnWithdraw = lavUnWithdraw;
    this.srlRefresh = srlRefresh;
    this.svScroll = svScroll;
    this.tvNoticeInfo = tvNoticeInfo;
    this.tvRank = tvRank;
    this.tvThousandsYuanTip = tvThousandsYuanTip;
    this.tvWithdrawTime = tvWithdrawTime;
    this.vfRollingInfo = vfRollingInfo;
  }

  /**
   * Abstract, so whether a new value schedules a rebind is decided by the subclass.
   */
  public abstract void setClickProxy(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.ClickProxy clickProxy);

  @Nullable
  public com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  public abstract void setResult(@Nullable com.garrilix.common.network.ApiResult result);

  @Nullable
  public com.garrilix.common.network.ApiResult getResult() {
    return mResult;
  }

  @NonNull
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<FramentAnswerHomeBinding>inflateInternal(inflater, R.layout.frament_answer_home, root, attachToRoot, component);
  }

  @NonNull
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container and is not attached
    // anywhere.
    return ViewDataBinding.<FramentAnswerHomeBinding>inflateInternal(inflater, R.layout.frament_answer_home, null, false, component);
  }

  /**
   * The view must be the root of an inflated frament_answer_home layout.
   */
  public static FramentAnswerHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FramentAnswerHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library uses the layout id to build the binding for this view. The cast fails if a
    // binding of another type comes back.
    return (FramentAnswerHomeBinding)bind(component, view, R.layout.frament_answer_home);
  }
}
