/*
 * Gives typed handles to the dialog_security_verification phone and code fields and its get-code,
 * cancel and confirm texts. Each inflate overload routes to ViewDataBinding.inflateInternal with
 * R.layout.dialog_security_verification, and each bind overload to the three-argument bind with
 * that id. Callers that omit a component get DataBindingUtil.getDefaultComponent(). The five view
 * fields are final and are set once in the protected constructor from views already found in the
 * layout.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the dialog_security_verification views that the code uses.
 */
public abstract class DialogSecurityVerificationBinding extends ViewDataBinding {

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Parameters run etCode, etPhone, tvCancel, tvConfirm, tvGetCode, which differs from the
   * layout's slot order. Callers must match views by name, not by position in the layout.
   */
  protected DialogSecurityVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode,
      EditText etPhone,
      TextView tvCancel,
      TextView tvConfirm,
      TextView tvGetCode) {
    // Calls super first so ViewDataBinding records the component, root and field count before the
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvGetCode = tvGetCode;
  }

  @NonNull
  public static DialogSecurityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. False only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSecurityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSecurityVerificationBinding>inflateInternal(inflater, R.layout.dialog_security_verification, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSecurityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes give no LayoutParams until
    // it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSecurityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSecurityVerificationBinding>inflateInternal(inflater, R.layout.dialog_security_verification, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_security_verification layout.
   */
  public static DialogSecurityVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSecurityVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding found for this view and layout id is a
    // DialogSecurityVerificationBinding.
    return (DialogSecurityVerificationBinding)bind(component, view, R.layout.dialog_security_verification);
  }
}
