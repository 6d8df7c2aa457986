/*
 * Exposes the close image and the take-lives text view of the dialog_energy_over layout. It
 * creates bindings by inflating that layout or by wrapping a root that is already inflated. No
 * binding variables are declared. Every inflate and bind overload ends in a ViewDataBinding helper
 * called with R.layout.dialog_energy_over.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the dialog_energy_over views that the code uses.
 */
public abstract class DialogEnergyOverBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTakeLives;

  /**
   * Both views arrive already cast by the subclass, from slots 1 and 2.
   */
  protected DialogEnergyOverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvTakeLives) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvTakeLives = tvTakeLives;
  }

  @NonNull
  public static DialogEnergyOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default DataBindingComponent and forwards the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEnergyOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses both the layout to inflate and the binding built for it.
    return ViewDataBinding.<DialogEnergyOverBinding>inflateInternal(inflater, R.layout.dialog_energy_over, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEnergyOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEnergyOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back unattached.
    return ViewDataBinding.<DialogEnergyOverBinding>inflateInternal(inflater, R.layout.dialog_energy_over, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_energy_over layout.
   */
  public static DialogEnergyOverBinding bind(@NonNull View view) {
    // Uses the default component for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEnergyOverBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type.
    return (DialogEnergyOverBinding)bind(component, view, R.layout.dialog_energy_over);
  }
}
