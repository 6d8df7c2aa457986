/*
 * Declares the binding for the idiom-thousand fragment layout: final references to its views, two
 * bindable slots for a view model and a fragment, and static factories that inflate or bind the
 * layout. Every factory ends in ViewDataBinding.inflateInternal or bind with the same layout
 * resource. The data binding library then builds the concrete subclass, which fills the view
 * fields through the protected constructor and implements the two setters. Callers inflate or bind
 * first, then pass in the view model and fragment through the setters.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel;
import com.garrilix.answer.widget.AnswerPartProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentAnswerIdiomThousandBinding extends ViewDataBinding {

    @Bindable
    protected AnswerIdiomThousandViewModel mViewModel;
    /**
     * Also null by default, and filled only through the subclass's setter.
     */
    @Bindable
    protected AnswerIdiomThousandFragment mFragment;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout frameOverlay;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ImageView imageCorner;

  @NonNull
  public final ImageView imageHint;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imagePocket;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AnswerPartProgressView partProgress;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ProgressBar progressTimer;

  @NonNull
  public final RecyclerView recyclerAnswer;

  @NonNull
  public final RecyclerView recyclerKeys;

  @NonNull
  public final RecyclerView recyclerOptions;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textScore;

  @NonNull
  public final ShapeTextView textSubmit;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Views arrive positionally from the concrete subclass. Many neighbouring parameters share a
   * type, such as the ImageView and RecyclerView runs, so swapping two would still compile but
   * wire the wrong view to a field.
   */
  protected FragmentAnswerIdiomThousandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameContainer, ImageView imageBack, TextView textTitle,
      ImageView textOptions, RecyclerView recyclerAnswer, RecyclerView recyclerOptions,
      TextView textScore, TextView textTimer, ImageView imageHint, ImageView imageIcon,
      ShapeTextView textSubmit, FrameLayout frameOverlay, Guideline guideKeysEnd,
      ImageView imagePocket, RecyclerView recyclerKeys, LottieAnimationView animationView,
      View viewDivider, ImageView imageCorner, ProgressBar progressLoading, ImageView imageBadge,
      TextView textProgress, AnswerPartProgressView partProgress, TextView textHint,
      ConstraintLayout layoutRoot, SmartRefreshLayout refreshLayout, ProgressBar progressTimer,
      ImageView imageThousandLogo, ImageView imageWisdomLogo) {
    // _localFieldCount tells the library how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.imageBack = imageBack;
    this.textTitle = textTitle;
    this.recyclerAnswer = recyclerAnswer;
    this.recyclerOptions = recyclerOptions;
    this.textScore = textScore;
    this.textTimer = textTimer;
    this.imageHint = imageHint;
    this.imageIcon = imageIcon;
    this.textSubmit = textSubmit;
    this.frameOverlay = frameOverlay;
    this.imagePocket = imagePocket;
    this.recyclerKeys = recyclerKeys;
    this.animationView = animationView;
    this.viewDivider = viewDivider;
    this.imageCorner = imageCorner;
    this.progressLoading = progressLoading;
    this.imageBadge = imageBadge;
    this.textProgress = textProgress;
    this.partProgress = partProgress;
    this.textHint = textHint;
    this.layoutRoot = layoutRoot;
    this.refreshLayout = refreshLayout;
    this.progressTimer = progressTimer;
  }

  /**
   * Implemented by the concrete binding, and null is accepted.
   */
  public abstract void setViewModel(@Nullable AnswerIdiomThousandViewModel viewModel);

  public abstract void setFragment(@Nullable AnswerIdiomThousandFragment fragment);

  @NonNull
  public static FragmentAnswerIdiomThousandBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAnswerIdiomThousandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot set to false, the parent supplies layout params without
    // receiving the view. The binding's root is the inflated layout either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerIdiomThousandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument lets the library's result come back as this type without a cast, and
    // component is forwarded unchanged.
    return ViewDataBinding.<FragmentAnswerIdiomThousandBinding>inflateInternal(inflater, R.layout.fragment_answer_idiom_thousand, root, attachToRoot, component);
  }

  public static FragmentAnswerIdiomThousandBinding bind(@NonNull View view) {
    // Expects a view already inflated from this layout, and the library looks up the binding by
    // the same layout resource.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerIdiomThousandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object root) {
    // The second argument is forwarded as the binding component, not as a parent, so the view is
    // inflated with no parent and is never attached.
    return ViewDataBinding.<FragmentAnswerIdiomThousandBinding>inflateInternal(inflater, R.layout.fragment_answer_idiom_thousand, null, false, root);
  }

  @Deprecated
  public static FragmentAnswerIdiomThousandBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because this library call returns the general ViewDataBinding type.
    return (FragmentAnswerIdiomThousandBinding)bind(component, view, R.layout.fragment_answer_idiom_thousand);
  }
}
