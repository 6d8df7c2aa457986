/*
 * Binds the dialog_red_envelop_rain_opened layout to typed view fields. The static factories
 * inflate the layout or wrap an existing view, and all of them end in the library's
 * inflateInternal or bind. The concrete subclass then locates the twelve views and passes them to
 * the protected constructor. Eight of them become public final fields, including the root
 * LinearLayout as rootLayout. The shorter overloads supply DataBindingUtil's default component
 * before delegating.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.common.widget.RoundedImageView;
import com.garrilix.walk.R;

public abstract class DialogRedEnvelopRainOpenedBinding extends ViewDataBinding {

  /**
   * RoundedImageView from the project's common widget package, found by id avatar_iv.
   */
  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView btnTv;

  @NonNull
  public final TextView descTv;

  /**
   * The root view of the layout, since the subclass supplies bindings[0] for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView topTextTv;

  @NonNull
  public final TextView weChatTv;

  @NonNull
  public final ImageView withdrawIv;

  /**
   * Views come in the subclass's cast order. The constructor stores avatarIv, bgIv, btnTv, descTv,
   * rootLayout, topTextTv, weChatTv and withdrawIv. The int gives the base class its observed
   * field count.
   */
  protected DialogRedEnvelopRainOpenedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView avatarIv, ImageView bgIv, TextView btnTv,
      TextView descTv, ImageView flagIv, LottieAnimationView guideAnim, LinearLayout rootLayout,
      ShapeConstraintLayout shapeBg, ImageView topIv, TextView topTextTv, TextView weChatTv,
      ImageView withdrawIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.bgIv = bgIv;
    this.btnTv = btnTv;
    this.descTv = descTv;
    this.rootLayout = rootLayout;
    this.topTextTv = topTextTv;
    this.weChatTv = weChatTv;
    this.withdrawIv = withdrawIv;
  }

  /**
   * Uses the default component. The result has no parent and is not attached.
   */
  @NonNull
  public static DialogRedEnvelopRainOpenedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows LayoutInflater.inflate semantics: true attaches the tree to root, and false lets root
   * supply only layout params.
   */
  @NonNull
  public static DialogRedEnvelopRainOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dialog_red_envelop_rain_opened through inflateInternal with the given
   * component.
   */
  @Deprecated
  @NonNull
  public static DialogRedEnvelopRainOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRedEnvelopRainOpenedBinding>inflateInternal(inflater, R.layout.dialog_red_envelop_rain_opened, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static DialogRedEnvelopRainOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRedEnvelopRainOpenedBinding>inflateInternal(inflater, R.layout.dialog_red_envelop_rain_opened, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static DialogRedEnvelopRainOpenedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedEnvelopRainOpenedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the library's binding for this layout id, downcast to this type.
    return (DialogRedEnvelopRainOpenedBinding)bind(component, view, R.layout.dialog_red_envelop_rain_opened);
  }
}
