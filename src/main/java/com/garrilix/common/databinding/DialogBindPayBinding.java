/*
 * Gives typed access to the five id views of the dialog_bind_pay layout, plus static ways to
 * create that layout or wrap it. The inflate overloads without a component fill in
 * DataBindingUtil's default component and hand off to the deprecated overloads, which call
 * inflateInternal with the layout id. bind does the same for a view that is already inflated. The
 * concrete subclass finds the views and passes them to the protected constructor, so the public
 * fields are set once and never change.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;

/**
 * Typed access to the dialog_bind_pay views: the pay logo, title, tips, close icon and bind
 * button. This layout has no variables; the dialog sets the views itself.
 */
public abstract class DialogBindPayBinding extends ViewDataBinding {

  @NonNull public final ImageView ivClose;

  @NonNull public final ImageView ivLogo;

  @NonNull public final TextView tvBindConfirm;

  @NonNull public final TextView tvTips;

  @NonNull public final TextView tvTitle;

  /**
   * The view arguments follow field-name order, not layout slot order, so a subclass must pass
   * them in exactly this order.
   */
  protected DialogBindPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivLogo, TextView tvBindConfirm, TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.tvBindConfirm = tvBindConfirm;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogBindPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBindPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<DialogBindPayBinding>inflateInternal(inflater, R.layout.dialog_bind_pay, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBindPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBindPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBindPayBinding>inflateInternal(inflater, R.layout.dialog_bind_pay, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_bind_pay layout.
   */
  public static DialogBindPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBindPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBindPayBinding)bind(component, view, R.layout.dialog_bind_pay);
  }
}
