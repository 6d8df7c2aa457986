/*
 * Exposes the views of new_home_main_step_top_layout as typed fields and offers the usual ways to
 * obtain them: inflate with or without a parent, or bind a view tree already built from that
 * layout. Each entry point ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id and casts the result to this type. The fields are set once in the constructor
 * from views a subclass looks up. No bindable variable or expression ties them to data, so callers
 * fill and update the views directly.
 */
package com.garrilix.walk.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.StatusBarHeightView;
import com.garrilix.common.widget.TuiAAdView;
import com.garrilix.jxjb.ui.widget.ScrollingTextView;
import com.garrilix.walk.R;

/**
 * Typed access to new_home_main_step_top_layout. It declares no variables. It keeps 29 of the 49
 * views it receives; guide positions, gold texts and tag images are passed in but not stored.
 */
public abstract class NewHomeMainStepTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chargeImg;

  @NonNull
  public final ImageView chbImg;

  /**
   * Receives the view at id cl_main, a ConstraintLayout distinct from rootLayout.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Each of the three guide frames pairs with a guide position view for the same corner; those
   * position views are passed to the constructor but not kept.
   */
  @NonNull
  public final FrameLayout guideLeftBottomLay;

  @NonNull
  public final FrameLayout guideLeftTopLay;

  @NonNull
  public final FrameLayout guideRightTopLay;

  /**
   * Bound to the view whose id is helpTv, typed as a LinearLayout.
   */
  @NonNull
  public final LinearLayout helpLay;

  /**
   * The layout root itself, slot 0 of the binding array.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeLinearLayout moneyWithdrawLay;

  @NonNull
  public final ImageView qdImg;

  /**
   * An animated Lottie view, held apart from rewardStepBtnDisable, which is a plain ImageView.
   */
  @NonNull
  public final LottieAnimationView rewardStepBtn;

  @NonNull
  public final ImageView rewardStepBtnDisable;

  @NonNull
  public final View stepClickView;

  @NonNull
  public final TextView stepCountTv;

  @NonNull
  public final TuiAAdView taAd;

  /**
   * Each of the three task corners keeps its ConstraintLayout container here and its ShapeTextView
   * name label below.
   */
  @NonNull
  public final ConstraintLayout taskLayLeftBottom;

  @NonNull
  public final ConstraintLayout taskLayLeftTop;

  @NonNull
  public final ConstraintLayout taskLayRightTop;

  @NonNull
  public final ShapeTextView taskNameLeftBottom;

  @NonNull
  public final ShapeTextView taskNameLeftTop;

  @NonNull
  public final ShapeTextView taskNameRightTop;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvXjhbMoney;

  @NonNull
  public final TextView uidTv;

  /**
   * Both balance views are typed as ScrollingTextView rather than TextView, so that widget's own
   * methods are reachable through these fields.
   */
  @NonNull
  public final ScrollingTextView userGoldTv;

  @NonNull
  public final ScrollingTextView userMoneyTv;

  @NonNull
  public final ViewFlipper vfAppFlow;

  @NonNull
  public final ShapeTextView withdrawMoneyTv;

  @NonNull
  public final ShapeTextView withdrawTv;

  /**
   * Arguments are positional and must keep this exact order, because the subclass passes views by
   * slot in the same sequence. A swap between two views of the same type would still compile and
   * would bind the wrong view.
   */
  protected NewHomeMainStepTopLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View btnBaseLine, ImageView chargeImg, ImageView chbImg,
      ConstraintLayout clMain, View guide3LeftBottomPosition, View guide4Position,
      FrameLayout guideLeftBottomLay, View guideLeftBottomPosition, FrameLayout guideLeftTopLay,
      View guideLeftTopPosition, FrameLayout guideRightTopLay, View guideRightTopPosition,
      LinearLayout helpLay, ConstraintLayout rootLayout, ImageView moneyWithdrawIcon,
      ShapeLinearLayout moneyWithdrawLay, ImageView qdImg, LottieAnimationView rewardStepBtn,
      ImageView rewardStepBtnDisable, View stepClickView, TextView stepCountTv,
      ConstraintLayout stepLay, TuiAAdView taAd, TextView taskGoldLeftBottom,
      TextView taskGoldLeftBottomDesc, ImageView taskGoldLeftBottomTag, TextView taskGoldLeftTop,
      TextView taskGoldLeftTopDesc, ImageView taskGoldLeftTopTag, TextView taskGoldRightTop,
      TextView taskGoldRightTopDesc, ImageView taskGoldRightTopTag,
      ConstraintLayout taskLayLeftBottom, ConstraintLayout taskLayLeftTop,
      ConstraintLayout taskLayRightTop, ShapeTextView taskNameLeftBottom,
      ShapeTextView taskNameLeftTop, ShapeTextView taskNameRightTop, StatusBarHeightView topBarLay,
      TextView tvMoney, TextView tvXjhbMoney, TextView uidTv, ScrollingTextView userGoldTv, ScrollingTextView userMoneyTv,
      ViewFlipper vfAppFlow, ShapeLinearLayout withdrawLay, ShapeTextView withdrawMoneyTv,
      ShapeTextView withdrawTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeImg = chargeImg;
    this.chbImg = chbImg;
    this.clMain = clMain;
    this.guideLeftBottomLay = guideLeftBottomLay;
    this.guideLeftTopLay = guideLeftTopLay;
    this.guideRightTopLay = guideRightTopLay;
    this.helpLay = helpLay;
    this.rootLayout = rootLayout;
    this.moneyWithdrawLay = moneyWithdrawLay;
    this.qdImg = qdImg;
    this.rewardStepBtn = rewardStepBtn;
    this.rewardStepBtnDisable = rewardStepBtnDisable;
    this.stepClickView = stepClickView;
    this.stepCountTv = stepCountTv;
    this.taAd = taAd;
    this.taskLayLeftBottom = taskLayLeftBottom;
    this.taskLayLeftTop = taskLayLeftTop;
    this.taskLayRightTop = taskLayRightTop;
    this.taskNameLeftBottom = taskNameLeftBottom;
    this.taskNameLeftTop = taskNameLeftTop;
    this.taskNameRightTop = taskNameRightTop;
    this.tvMoney = tvMoney;
    this.tvXjhbMoney = tvXjhbMoney;
    this.uidTv = uidTv;
    this.userGoldTv = userGoldTv;
    this.userMoneyTv = userMoneyTv;
    this.vfAppFlow = vfAppFlow;
    this.withdrawMoneyTv = withdrawMoneyTv;
    this.withdrawTv = withdrawTv;
  }

  @NonNull
  public static NewHomeMainStepTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewHomeMainStepTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot true the inflated tree is added to root; otherwise root
    // only supplies layout parameters.
    return (NewHomeMainStepTopLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_home_main_step_top_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NewHomeMainStepTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewHomeMainStepTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the result is detached and its root carries no parent layout
    // parameters.
    return (NewHomeMainStepTopLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_home_main_step_top_layout, null, false, component);
  }

  public static NewHomeMainStepTopLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from new_home_main_step_top_layout instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewHomeMainStepTopLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the library can match the view to this binding class.
    return (NewHomeMainStepTopLayoutBinding) ViewDataBinding.bind(component, view, R.layout.new_home_main_step_top_layout);
  }
}
