/*
 * Gives typed access to the views of the dialog_red_envelop_rain_first layout. Static inflate and
 * bind factories route through the library's inflateInternal and bind, which create the concrete
 * subclass. That subclass passes nine located views to the protected constructor, and three of
 * them are kept. Overloads that omit the component use DataBindingUtil's default one.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.common.widget.RoundedImageView;
import com.garrilix.walk.R;

public abstract class DialogRedEnvelopRainFirstBinding extends ViewDataBinding {

  /**
   * Holds a reference to the TextView with id count_down_tv.
   */
  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final ImageView openIv;

  /**
   * The layout's root view itself, not a child, because the subclass passes bindings[0] here.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Takes the nine views in the subclass's cast order. Only countDownTv, openIv and rootLayout are
   * stored. The int is the observed field count handed to the base class.
   */
  protected DialogRedEnvelopRainFirstBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bgIv, TextView countDownTv, LottieAnimationView guideAnim,
      ImageView openIv, ConstraintLayout rootLayout, ShapeConstraintLayout shapeBg,
      RoundedImageView topIv, TextView topTextTv1, TextView topTextTv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownTv = countDownTv;
    this.openIv = openIv;
    this.rootLayout = rootLayout;
  }

  /**
   * Forwards with the default component. The result is inflated without a parent and is not
   * attached.
   */
  @NonNull
  public static DialogRedEnvelopRainFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing true attaches the new tree to root. Passing false only borrows root's layout params,
   * and null behaves like the parentless overload.
   */
  @NonNull
  public static DialogRedEnvelopRainFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dialog_red_envelop_rain_first through inflateInternal with the given
   * component.
   */
  @Deprecated
  @NonNull
  public static DialogRedEnvelopRainFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRedEnvelopRainFirstBinding>inflateInternal(inflater, R.layout.dialog_red_envelop_rain_first, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRedEnvelopRainFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRedEnvelopRainFirstBinding>inflateInternal(inflater, R.layout.dialog_red_envelop_rain_first, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout. It uses the default component.
   */
  public static DialogRedEnvelopRainFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedEnvelopRainFirstBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's result to this binding type.
    return (DialogRedEnvelopRainFirstBinding)bind(component, view, R.layout.dialog_red_envelop_rain_first);
  }
}
