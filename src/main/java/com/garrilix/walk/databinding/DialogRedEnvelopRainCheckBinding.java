/*
 * Exposes the dialog_red_envelop_rain_check layout as a typed binding. Static factories inflate
 * the layout or wrap an existing view, and each one funnels into the library's inflateInternal or
 * bind so the concrete subclass can locate the views. The subclass hands all twelve views to the
 * protected constructor, which keeps five of them as public final fields for callers to fill or
 * attach listeners to. The overloads without a component use DataBindingUtil's default component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

public abstract class DialogRedEnvelopRainCheckBinding extends ViewDataBinding {

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ShapeTextView ensureTv;

  @NonNull
  public final TextView payTypeTv;

  @NonNull
  public final TextView timeTv;

  /**
   * The arguments arrive in the order the subclass casts them, not in layout order. accountTv,
   * closeIv, ensureTv, payTypeTv and timeTv are the five kept. The int argument sets the base
   * class's count of observed fields.
   */
  protected DialogRedEnvelopRainCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountTextTv, TextView accountTv, ImageView closeIv,
      ShapeTextView ensureTv, View line, TextView payTypeTextTv, TextView payTypeTv,
      ShapeConstraintLayout shapeBg, TextView timeTextTv, TextView timeTv, TextView topTextTv,
      TextView unitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountTv = accountTv;
    this.closeIv = closeIv;
    this.ensureTv = ensureTv;
    this.payTypeTv = payTypeTv;
    this.timeTv = timeTv;
  }

  /**
   * Delegates to the component overload below, which inflates with no parent and does not attach
   * the result.
   */
  @NonNull
  public static DialogRedEnvelopRainCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the tree is added to root. With false, root only shapes the layout
   * params, as in LayoutInflater.inflate.
   */
  @NonNull
  public static DialogRedEnvelopRainCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dialog_red_envelop_rain_check with the given component through the base
   * class.
   */
  @Deprecated
  @NonNull
  public static DialogRedEnvelopRainCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRedEnvelopRainCheckBinding>inflateInternal(inflater, R.layout.dialog_red_envelop_rain_check, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRedEnvelopRainCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRedEnvelopRainCheckBinding>inflateInternal(inflater, R.layout.dialog_red_envelop_rain_check, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static DialogRedEnvelopRainCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedEnvelopRainCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The downcast assumes the library produced the binding for dialog_red_envelop_rain_check.
    return (DialogRedEnvelopRainCheckBinding)bind(component, view, R.layout.dialog_red_envelop_rain_check);
  }
}
