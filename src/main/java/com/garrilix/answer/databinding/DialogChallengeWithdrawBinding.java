/*
 * Binding base for the dialog_challenge_withdraw layout; it exposes no view fields and no
 * variables. The inflate overloads and the bind forms all reach ViewDataBinding helpers with
 * R.layout.dialog_challenge_withdraw. The forms without a component argument add the default
 * DataBindingComponent.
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
 * Typed access to the dialog_challenge_withdraw views that the code uses.
 */
public abstract class DialogChallengeWithdrawBinding extends ViewDataBinding {

  /**
   * Takes only the base arguments; callers reach the layout through getRoot.
   */
  protected DialogChallengeWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogChallengeWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default DataBindingComponent and forwards the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChallengeWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the root to the given parent; with false the parent only supplies
    // layout params.
    return ViewDataBinding.<DialogChallengeWithdrawBinding>inflateInternal(inflater, R.layout.dialog_challenge_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChallengeWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChallengeWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root stays unattached.
    return ViewDataBinding.<DialogChallengeWithdrawBinding>inflateInternal(inflater, R.layout.dialog_challenge_withdraw, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_challenge_withdraw layout.
   */
  public static DialogChallengeWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChallengeWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result for this layout id.
    return (DialogChallengeWithdrawBinding)bind(component, view, R.layout.dialog_challenge_withdraw);
  }
}
