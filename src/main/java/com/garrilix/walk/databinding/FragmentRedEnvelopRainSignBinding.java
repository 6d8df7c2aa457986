/*
 * Holds typed references to the views of the fragment_red_envelop_rain_sign layout and offers the
 * static ways to get a binding for it. The fields name two groups, avatarImage, tagImage,
 * moneyText and unitText, and their result-prefixed counterparts. Beside them sit flagImage,
 * ensureButton and the two ConstraintLayout sections signFirstLayout and signSecondLayout. The
 * inflate overloads create views and binding together, bind wraps a tree already inflated, and
 * overloads without a component use DataBindingUtil's default one. A concrete subclass finds the
 * views and does the rebinding.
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

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.NumberFlipView;
import com.garrilix.common.widget.RoundedImageView;
import com.garrilix.walk.R;

public abstract class FragmentRedEnvelopRainSignBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final ShapeTextView ensureButton;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final RoundedImageView resultAvatarImage;

  @NonNull
  public final ImageView resultTagImage;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final TextView resultMoneyText;

  @NonNull
  public final TextView resultUnitText;

  @NonNull
  public final ConstraintLayout signFirstLayout;

  @NonNull
  public final ConstraintLayout signSecondLayout;

  @NonNull
  public final TextView unitText;

  /**
   * Views arrive by position from the subclass. Several neighbouring parameters share a type
   * (ImageView, TextView), so a reordered argument list still compiles but stores the wrong view
   * in a field.
   */
  protected FragmentRedEnvelopRainSignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView avatarImage, ImageView flagImage,
      ShapeTextView ensureButton, ImageView rainAwardBg, TextView moneyText,
      RoundedImageView resultAvatarImage, ImageView resultTagImage, ImageView tagImage,
      TextView signText, TextView resultMoneyText, TextView resultUnitText, ImageView resultTagImage2,
      NumberFlipView resultTestMoneyText, TextView resultTestUnitText, TextView rainAwardText,
      ConstraintLayout signFirstLayout, ConstraintLayout signSecondLayout, ImageView tagImage2,
      TextView unitText, TextView unitText2) {
    // _localFieldCount is handed unchanged to ViewDataBinding, which sizes its observer slots from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.flagImage = flagImage;
    this.ensureButton = ensureButton;
    this.moneyText = moneyText;
    this.resultAvatarImage = resultAvatarImage;
    this.resultTagImage = resultTagImage;
    this.tagImage = tagImage;
    this.resultMoneyText = resultMoneyText;
    this.resultUnitText = resultTestUnitText;
    this.signFirstLayout = signFirstLayout;
    this.signSecondLayout = signSecondLayout;
    this.unitText = unitText;
  }

  @NonNull
  public static FragmentRedEnvelopRainSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRedEnvelopRainSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedEnvelopRainSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, layout params come from it even when attachToRoot is false, just as
    // with LayoutInflater.
    return ViewDataBinding.<FragmentRedEnvelopRainSignBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_sign, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRedEnvelopRainSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root comes back detached, and the caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentRedEnvelopRainSignBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_sign, null, false, component);
  }

  public static FragmentRedEnvelopRainSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedEnvelopRainSignBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout. A binding already on that
    // tree is returned instead of a new one.
    return (FragmentRedEnvelopRainSignBinding)bind(component, view, R.layout.fragment_red_envelop_rain_sign);
  }
}
