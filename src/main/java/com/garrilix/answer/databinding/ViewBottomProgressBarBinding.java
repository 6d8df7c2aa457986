/*
 * Gives typed handles to the bottom progress area of a screen: one progress bar and three text
 * views. The layout declares no binding variables, so callers fill these views directly through
 * the fields. The inflate overloads create the layout, while the bind overloads wrap a root that
 * is already inflated. In both cases the data binding library builds the concrete binding, which
 * assigns the four fields.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the view_bottom_progress_bar views that the code uses.
 */
public abstract class ViewBottomProgressBarBinding extends ViewDataBinding {

  /**
   * The view with id progress_bar. Callers set its progress directly, because no binding
   * expression drives it.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The view with id tv_cg_already_hit.
   */
  @NonNull
  public final TextView tvCgAlreadyHit;

  /**
   * The view with id tv_cg_progress.
   */
  @NonNull
  public final TextView tvCgProgress;

  /**
   * The view with id tv_remain_time.
   */
  @NonNull
  public final TextView tvRemainTime;

  /**
   * The parameters arrive in this order: progress bar, then the three text views in name order.
   * The subclass maps its slots to match.
   */
  protected ViewBottomProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar,
      TextView tvCgAlreadyHit,
      TextView tvCgProgress,
      TextView tvRemainTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvCgAlreadyHit = tvCgAlreadyHit;
    this.tvCgProgress = tvCgProgress;
    this.tvRemainTime = tvRemainTime;
  }

  @NonNull
  public static ViewBottomProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil. That component is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBottomProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBottomProgressBarBinding>inflateInternal(inflater, R.layout.view_bottom_progress_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBottomProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBottomProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root is not part of any hierarchy until the
    // caller adds it.
    return ViewDataBinding.<ViewBottomProgressBarBinding>inflateInternal(inflater, R.layout.view_bottom_progress_bar, null, false, component);
  }

  /**
   * The view must be the root of an inflated view_bottom_progress_bar layout.
   */
  public static ViewBottomProgressBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBottomProgressBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view.
    return (ViewBottomProgressBarBinding)bind(component, view, R.layout.view_bottom_progress_bar);
  }
}
