/*
 * Declares typed references to the views of the fragment_answer_qy screen, its two bindable
 * variables and static factories for the layout. The factories hand R.layout.fragment_answer_qy to
 * ViewDataBinding, which builds the concrete binding and fills every final view field through the
 * protected constructor. The view model and click variables are written by the concrete binding
 * through the abstract setters. They are read back by the getters, which return null until a value
 * is set.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.R;
import com.garrilix.answer.widget.StatusView;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Typed access to the fragment_answer_qy views that the code uses, with its binding variables.
 */
public abstract class FragmentAnswerQyBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout accelerateBtn;

  @NonNull
  public final TextView adDaysTv;

  @NonNull
  public final FrameLayout adPassBtn;

  @NonNull
  public final ImageView answerSignIv;

  @NonNull
  public final FrameLayout cjBtn;

  @NonNull
  public final ShapeLinearLayout fastPassBtn;

  @NonNull
  public final ImageView fastPassIv;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final View guideMask;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView keyRecycler;

  @NonNull
  public final LottieAnimationView lavTimeAcceleration;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final ProgressBar levelProgressBar;

  @NonNull
  public final RecyclerView levelRecycler;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final ImageView luckyPackIv;

  @NonNull
  public final ProgressBar partTimeProgress;

  @NonNull
  public final RecyclerView rewardRecycler;

  @NonNull
  public final ImageView rewardSparkle;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView tvAdPassCd;

  @NonNull
  public final TextView tvAnswerKey;

  @NonNull
  public final TextView tvCjCd;

  @NonNull
  public final TextView tvCjCount;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvFastPassNum;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvLives;

  @NonNull
  public final TextView tvTip;

  @Bindable
  protected com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel mViewModel;

  /**
   * The second bindable variable, typed as the screen's fragment.
   */
  @Bindable
  protected com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment mClick;

  /**
   * Called by the concrete binding with the views it mapped from the layout, in this parameter
   * order. _localFieldCount reserves that many observable slots in the base class.
   */
  protected FragmentAnswerQyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout accelerateBtn,
      TextView adDaysTv,
      FrameLayout adPassBtn,
      ImageView answerSignIv,
      FrameLayout cjBtn,
      ShapeLinearLayout fastPassBtn,
      ImageView fastPassIv,
      FrameLayout flTranslucent,
      View guideMask,
      ImageView ivBack,
      RecyclerView keyRecycler,
      LottieAnimationView lavTimeAcceleration,
      ProgressBar levelProgress,
      ProgressBar levelProgressBar,
      RecyclerView levelRecycler,
      FrameLayout loadingView,
      ImageView luckyPackIv,
      ProgressBar partTimeProgress,
      RecyclerView rewardRecycler,
      ImageView rewardSparkle,
      StatusView statusView,
      TextView tvAdPassCd,
      TextView tvAnswerKey,
      TextView tvCjCd,
      TextView tvCjCount,
      TextView tvCountdown,
      TextView tvFastPassNum,
      TextView tvLiveTime,
      TextView tvLives,
      TextView tvTip) {
    // The base class must be set up before the view fields are assigned, since Java requires super
    // to run first.
    super(_bindingComponent, _root, _localFieldCount);
    this.accelerateBtn = accelerateBtn;
    this.adDaysTv = adDaysTv;
    this.adPassBtn = adPassBtn;
    this.answerSignIv = answerSignIv;
    this.cjBtn = cjBtn;
    this.fastPassBtn = fastPassBtn;
    this.fastPassIv = fastPassIv;
    this.flTranslucent = flTranslucent;
    this.guideMask = guideMask;
    this.ivBack = ivBack;
    this.keyRecycler = keyRecycler;
    this.lavTimeAcceleration = lavTimeAcceleration;
    this.levelProgress = levelProgress;
    this.levelProgressBar = levelProgressBar;
    this.levelRecycler = levelRecycler;
    this.loadingView = loadingView;
    this.luckyPackIv = luckyPackIv;
    this.partTimeProgress = partTimeProgress;
    this.rewardRecycler = rewardRecycler;
    this.rewardSparkle = rewardSparkle;
    this.statusView = statusView;
    this.tvAdPassCd = tvAdPassCd;
    this.tvAnswerKey = tvAnswerKey;
    this.tvCjCd = tvCjCd;
    this.tvCjCount = tvCjCount;
    this.tvCountdown = tvCountdown;
    this.tvFastPassNum = tvFastPassNum;
    this.tvLiveTime = tvLiveTime;
    this.tvLives = tvLives;
    this.tvTip = tvTip;
  }

  /**
   * The implementation decides which redraw a new view model triggers.
   */
  public abstract void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel viewModel);

  @Nullable
  public com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel getViewModel() {
    // Returns the last view model stored, or null if none was set.
    return mViewModel;
  }

  /**
   * Stores the fragment for use by the concrete binding.
   */
  public abstract void setClick(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment click);

  @Nullable
  public com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment getClick() {
    // Null until setClick stores a value.
    return mClick;
  }

  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component. With attachToRoot true, the inflated tree is
    // added to root, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the layout to inflate and the binding type that ViewDataBinding
    // returns.
    return ViewDataBinding.<FragmentAnswerQyBinding>inflateInternal(inflater, R.layout.fragment_answer_qy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate, so the root's own layout_ attributes are not turned into layout params
    // until the view is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller must add the returned root view to a view tree
    // itself.
    return ViewDataBinding.<FragmentAnswerQyBinding>inflateInternal(inflater, R.layout.fragment_answer_qy, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_answer_qy layout.
   */
  public static FragmentAnswerQyBinding bind(@NonNull View view) {
    // Delegates with the default component to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnswerQyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the binding, and the cast narrows the result to this
    // type.
    return (FragmentAnswerQyBinding)bind(component, view, R.layout.fragment_answer_qy);
  }
}
