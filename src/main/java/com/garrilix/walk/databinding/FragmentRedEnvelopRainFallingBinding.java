/*
 * Holds typed references to the views of the fragment_red_envelop_rain_falling layout and offers
 * the static ways to get a binding for it. The inflate overloads inflate that layout and bind its
 * views in one step. The bind overloads attach to a view tree already inflated from it. Each
 * overload without a component argument forwards to one that takes DataBindingUtil's default
 * component. A concrete subclass finds the views, passes them to the constructor and does the
 * rebinding; this type only keeps the views it is given.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.jxjb.redenveloprain.view.RedPacketClickResultView;
import com.garrilix.jxjb.redenveloprain.view.RedPacketFallingView;
import com.garrilix.walk.R;

public abstract class FragmentRedEnvelopRainFallingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final Group countDownGroup;

  @NonNull
  public final TextView leftTimeText;

  @NonNull
  public final TextView leftTimeUnitText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RedPacketFallingView fallingView;

  @NonNull
  public final RedPacketClickResultView redTipView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout statusBarLayout;

  @NonNull
  public final ImageView topImage;

  /**
   * The subclass supplies the views by position, so its argument order must match this parameter
   * list exactly. Two neighbouring parameters of the same type would still compile if swapped, and
   * the wrong view would be stored. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentRedEnvelopRainFallingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bottomImage, ImageView topImage, FrameLayout statusBarLayout,
      Group countDownGroup, TextView leftTimeText, TextView leftTimeUnitText, TextView leftTimeUnit,
      ImageView logoImage, RedPacketFallingView fallingView, RedPacketClickResultView redTipView,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomImage = bottomImage;
    this.topImage = topImage;
    this.statusBarLayout = statusBarLayout;
    this.countDownGroup = countDownGroup;
    this.leftTimeText = leftTimeText;
    this.leftTimeUnitText = leftTimeUnitText;
    this.logoImage = logoImage;
    this.fallingView = fallingView;
    this.redTipView = redTipView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static FragmentRedEnvelopRainFallingBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever was set on DataBindingUtil, or null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRedEnvelopRainFallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedEnvelopRainFallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, the inflated root takes its layout params from it even when
    // attachToRoot is false.
    return ViewDataBinding.<FragmentRedEnvelopRainFallingBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_falling, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRedEnvelopRainFallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the returned root detached and without parent layout params,
    // so the caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentRedEnvelopRainFallingBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_falling, null, false, component);
  }

  public static FragmentRedEnvelopRainFallingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedEnvelopRainFallingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root of a tree inflated from this layout. If that tree already has a binding,
    // DataBindingUtil returns it rather than making a new one.
    return (FragmentRedEnvelopRainFallingBinding)bind(component, view, R.layout.fragment_red_envelop_rain_falling);
  }
}
