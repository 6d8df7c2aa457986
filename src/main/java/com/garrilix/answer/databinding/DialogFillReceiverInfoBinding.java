/*
 * Binding base for the dialog_fill_receiver_info layout, with no view fields and no variables;
 * callers reach the views through getRoot. The inflate overloads and both bind forms call
 * ViewDataBinding helpers with R.layout.dialog_fill_receiver_info. The forms without a component
 * argument pass the default one.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the dialog_fill_receiver_info views that the code uses.
 */
public abstract class DialogFillReceiverInfoBinding extends ViewDataBinding {

  /**
   * The subclass passes 0 local fields and no views.
   */
  protected DialogFillReceiverInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogFillReceiverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default DataBindingComponent and forwards the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFillReceiverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses both the layout to inflate and the binding built for it.
    return ViewDataBinding.<DialogFillReceiverInfoBinding>inflateInternal(inflater, R.layout.dialog_fill_receiver_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFillReceiverInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFillReceiverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's XML layout params are not applied.
    return ViewDataBinding.<DialogFillReceiverInfoBinding>inflateInternal(inflater, R.layout.dialog_fill_receiver_info, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_fill_receiver_info layout.
   */
  public static DialogFillReceiverInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFillReceiverInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type.
    return (DialogFillReceiverInfoBinding)bind(component, view, R.layout.dialog_fill_receiver_info);
  }
}
