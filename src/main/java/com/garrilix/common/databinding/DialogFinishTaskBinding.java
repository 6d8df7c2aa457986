/*
 * Defines the bindable state of dialog_finish_task, a click handler and an int reward, plus static
 * ways to inflate or bind that layout. The constructor takes no views because none has an id; the
 * concrete subclass keeps its own references. The setters are abstract, so the subclass decides
 * which changes schedule a rebind. The getters return the stored fields directly.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.dialog.FinishTaskDialog;

/**
 * Binding of dialog_finish_task: the reward text shows the reward variable, the close and confirm
 * clicks go to the handler variable. No view has an id, so there are no view fields.
 */
public abstract class DialogFinishTaskBinding extends ViewDataBinding {

  @Bindable
  protected FinishTaskDialog.FinishButtonHandler mHandler;

  @Bindable
  protected int mReward;

  protected DialogFinishTaskBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHandler(@Nullable FinishTaskDialog.FinishButtonHandler handler);

  @Nullable
  public FinishTaskDialog.FinishButtonHandler getHandler() {
    return mHandler;
  }

  public abstract void setReward(int reward);

  public int getReward() {
    return mReward;
  }

  @NonNull
  public static DialogFinishTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFinishTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_finish_task and returns its binding; attachToRoot true also adds the view to
    // root.
    return ViewDataBinding.<DialogFinishTaskBinding>inflateInternal(inflater, R.layout.dialog_finish_task, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFinishTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFinishTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFinishTaskBinding>inflateInternal(inflater, R.layout.dialog_finish_task, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_finish_task layout.
   */
  public static DialogFinishTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFinishTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (DialogFinishTaskBinding)bind(component, view, R.layout.dialog_finish_task);
  }
}
