/*
 * Declares typed references to the ten views of the lottery screen, its two bindable variables and
 * static factories for its layout. The factories pass R.layout.fragment_answer_lottery to
 * ViewDataBinding, which builds the concrete binding and fills the final view fields through the
 * protected constructor. The variables are written only through the abstract setters, which the
 * concrete binding implements, and read back by the getters.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;
import com.garrilix.common.widget.wheelsurfview.WheelSurfView;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed access to the fragment_answer_lottery views that the code uses, with its binding variables.
 */
public abstract class FragmentAnswerLotteryBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout btnLottery;

  @NonNull
  public final MaterialCardView cardLottery;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final View propView;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final WheelSurfView wheelView;

  @Bindable
  protected com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel mViewModel;

  /**
   * The second bindable variable, typed as the lottery fragment. It holds the object the concrete
   * binding calls when a click arrives.
   */
  @Bindable
  protected com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment mClick;

  /**
   * Called by the concrete binding with the views it mapped. _localFieldCount reserves that many
   * observable slots in the base class.
   */
  protected FragmentAnswerLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnLottery,
      MaterialCardView cardLottery,
      FrameLayout flTranslucent,
      ImageView ivBack,
      ImageView ivVideoIcon,
      View propView,
      TextView tvButton,
      TextView tvCount,
      TextView tvRemain,
      WheelSurfView wheelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLottery = btnLottery;
    this.cardLottery = cardLottery;
    this.flTranslucent = flTranslucent;
    this.ivBack = ivBack;
    this.ivVideoIcon = ivVideoIcon;
    this.propView = propView;
    this.tvButton = tvButton;
    this.tvCount = tvCount;
    this.tvRemain = tvRemain;
    this.wheelView = wheelView;
  }

  /**
   * The implementation decides which redraw a new view model triggers.
   */
  public abstract void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel viewModel);

  @Nullable
  public com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel getViewModel() {
    // Returns the last view model stored, or null if none has been set.
    return mViewModel;
  }

  /**
   * Stores the object whose methods the click listeners call.
   */
  public abstract void setClick(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment click);

  @Nullable
  public com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment getClick() {
    // Null until setClick stores a value.
    return mClick;
  }

  @NonNull
  public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. attachToRoot works as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the layout and the binding type that ViewDataBinding returns.
    return ViewDataBinding.<FragmentAnswerLotteryBinding>inflateInternal(inflater, R.layout.fragment_answer_lottery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate, so the root's layout_ attributes are not applied until the caller
    // attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the caller must add the returned root to a view tree itself.
    return ViewDataBinding.<FragmentAnswerLotteryBinding>inflateInternal(inflater, R.layout.fragment_answer_lottery, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_answer_lottery layout.
   */
  public static FragmentAnswerLotteryBinding bind(@NonNull View view) {
    // Uses the default component; the overload below narrows the result by cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnswerLotteryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAnswerLotteryBinding)bind(component, view, R.layout.fragment_answer_lottery);
  }
}
