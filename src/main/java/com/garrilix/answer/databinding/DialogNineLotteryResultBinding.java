/*
 * Exposes the views of dialog_nine_lottery_result as final fields. Instances come from inflating
 * that layout or from binding an already inflated root. Every inflate and bind path ends in the
 * ViewDataBinding helpers with R.layout.dialog_nine_lottery_result, which pick the concrete
 * subclass. The short overloads only fill in DataBindingUtil's default component, and the layout
 * declares no binding variables.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the dialog_nine_lottery_result views that the code uses.
 */
public abstract class DialogNineLotteryResultBinding extends ViewDataBinding {

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final FrameLayout nullContainer;

  @NonNull
  public final TextView retryBtn;

  protected DialogNineLotteryResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeBtn,
      FrameLayout nullContainer,
      TextView retryBtn) {
    // The subclass passes 0 local fields because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.nullContainer = nullContainer;
    this.retryBtn = retryBtn;
  }

  @NonNull
  public static DialogNineLotteryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNineLotteryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<DialogNineLotteryResultBinding>inflateInternal(inflater, R.layout.dialog_nine_lottery_result, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNineLotteryResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNineLotteryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and without parent layout params.
    return ViewDataBinding.<DialogNineLotteryResultBinding>inflateInternal(inflater, R.layout.dialog_nine_lottery_result, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_nine_lottery_result layout.
   */
  public static DialogNineLotteryResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNineLotteryResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view; the cast assumes view is the root of this layout.
    return (DialogNineLotteryResultBinding)bind(component, view, R.layout.dialog_nine_lottery_result);
  }
}
