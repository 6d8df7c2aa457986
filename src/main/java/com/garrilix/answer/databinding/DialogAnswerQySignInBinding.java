/*
 * Gives typed fields for five views of the dialog_answer_qy_sign_in layout (two recyclers, an ad
 * container and two images) and a click-proxy variable. It builds bindings either by inflating
 * that layout or by wrapping a root that is already inflated. Every inflate and bind overload
 * funnels into a ViewDataBinding helper called with R.layout.dialog_answer_qy_sign_in. The
 * concrete subclass supplies the views through the constructor and implements setClickProxy.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.garrilix.answer.R;

/**
 * Typed access to the dialog_answer_qy_sign_in views that the code uses, with its binding
 * variables.
 */
public abstract class DialogAnswerQySignInBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView aboveRecycler;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView belowRecycler;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView signButton;

  /**
   * Stays null until setClickProxy is called; the subclass reads it afresh each time a click
   * arrives, so whatever was set last is what handles the click.
   */
  @Bindable
  protected com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog.ClickProxy mClickProxy;

  /**
   * Called by the subclass with views already pulled from the mapped layout; the fields are final,
   * so a binding keeps the same view objects for its whole life.
   */
  protected DialogAnswerQySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView aboveRecycler,
      FrameLayout adContainer,
      RecyclerView belowRecycler,
      ImageView ivClose,
      ImageView signButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboveRecycler = aboveRecycler;
    this.adContainer = adContainer;
    this.belowRecycler = belowRecycler;
    this.ivClose = ivClose;
    this.signButton = signButton;
  }

  /**
   * Implemented by the subclass, which only stores the value in mClickProxy and marks nothing
   * dirty.
   */
  public abstract void setClickProxy(@Nullable com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog.ClickProxy clickProxy);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog.ClickProxy getClickProxy() {
    // Null while no proxy has been set.
    return mClickProxy;
  }

  @NonNull
  public static DialogAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAnswerQySignInBinding>inflateInternal(inflater, R.layout.dialog_answer_qy_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root attached to nothing, and LayoutInflater
    // does not apply the root's XML layout params without a parent.
    return ViewDataBinding.<DialogAnswerQySignInBinding>inflateInternal(inflater, R.layout.dialog_answer_qy_sign_in, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_answer_qy_sign_in layout.
   */
  public static DialogAnswerQySignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnswerQySignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding registered for this layout id, and the result is cast to
    // this type.
    return (DialogAnswerQySignInBinding)bind(component, view, R.layout.dialog_answer_qy_sign_in);
  }
}
