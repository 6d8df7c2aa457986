/*
 * Gives typed handles to the ten views of the answer top bar, covering entry and red packet
 * images, lives and next-life countdown text, background and music switches, a rule label, the
 * withdraw amount and its entry image. The layout has no binding variables, so callers set text,
 * images and click handlers on these fields directly. The inflate overloads create the layout, the
 * bind overloads wrap an existing root, and the data binding library builds the concrete binding
 * that assigns the fields.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the view_home_top_bar_answer views that the code uses.
 */
public abstract class ViewHomeTopBarAnswerBinding extends ViewDataBinding {

  /**
   * The view with id iv_answer_entry.
   */
  @NonNull
  public final ImageView ivAnswerEntry;

  @NonNull
  public final ImageView ivRedPacket;

  /**
   * Typed as a FrameLayout, not an image, so only ViewGroup and View methods are available on it.
   */
  @NonNull
  public final FrameLayout ivSwitchBg;

  /**
   * The view with id iv_switch_music.
   */
  @NonNull
  public final ImageView ivSwitchMusic;

  /**
   * The view with id ll_countdown. It is a LinearLayout containing other views.
   */
  @NonNull
  public final LinearLayout llCountdown;

  @NonNull
  public final TextView stvRule;

  /**
   * The view with id to_tx_iv.
   */
  @NonNull
  public final ImageView toTxIv;

  @NonNull
  public final TextView tvLives;

  @NonNull
  public final TextView tvNextLiveTime;

  /**
   * The view with id tv_withdraw_money. Callers set its text directly.
   */
  @NonNull
  public final TextView tvWithdrawMoney;

  /**
   * The parameters come in field-name order, not layout order. The subclass picks each slot index
   * to fit this order.
   */
  protected ViewHomeTopBarAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAnswerEntry,
      ImageView ivRedPacket,
      FrameLayout ivSwitchBg,
      ImageView ivSwitchMusic,
      LinearLayout llCountdown,
      TextView stvRule,
      ImageView toTxIv,
      TextView tvLives,
      TextView tvNextLiveTime,
      TextView tvWithdrawMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnswerEntry = ivAnswerEntry;
    this.ivRedPacket = ivRedPacket;
    this.ivSwitchBg = ivSwitchBg;
    this.ivSwitchMusic = ivSwitchMusic;
    this.llCountdown = llCountdown;
    this.stvRule = stvRule;
    this.toTxIv = toTxIv;
    this.tvLives = tvLives;
    this.tvNextLiveTime = tvNextLiveTime;
    this.tvWithdrawMoney = tvWithdrawMoney;
  }

  @NonNull
  public static ViewHomeTopBarAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil. That component is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeTopBarAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHomeTopBarAnswerBinding>inflateInternal(inflater, R.layout.view_home_top_bar_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHomeTopBarAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeTopBarAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is created detached, so the caller must add it to a hierarchy.
    return ViewDataBinding.<ViewHomeTopBarAnswerBinding>inflateInternal(inflater, R.layout.view_home_top_bar_answer, null, false, component);
  }

  /**
   * The view must be the root of an inflated view_home_top_bar_answer layout.
   */
  public static ViewHomeTopBarAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeTopBarAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view.
    return (ViewHomeTopBarAnswerBinding)bind(component, view, R.layout.view_home_top_bar_answer);
  }
}
