/*
 * Gives typed access to the views of the dialog_scan_un_lock layout through the AndroidX data
 * binding runtime, exposing closeIv, ensureTv and topTv for the dialog code to wire up. Instances
 * come from inflating the layout or binding an existing root, and each path passes
 * R.layout.dialog_scan_un_lock to ViewDataBinding, which returns the concrete binding.
 */
package com.garrilix.znsm.databinding;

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
import com.garrilix.znsm.R;

public abstract class DialogScanUnLockBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ShapeTextView ensureTv;

  @NonNull
  public final TextView topTv;

  /**
   * Receives the five id-bearing views in a fixed order; closeIv, ensureTv and topTv are the three
   * kept as public fields.
   */
  protected DialogScanUnLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, TextView descTv, ShapeTextView ensureTv, ShapeConstraintLayout shapeBg,
      TextView topTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.ensureTv = ensureTv;
    this.topTv = topTv;
  }

  @NonNull
  public static DialogScanUnLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers give only the inflater, parent and
    // attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogScanUnLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogScanUnLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation with a parent goes through here; with attachToRoot true the tree joins root,
    // yet the binding still refers to the layout's own root.
    return ViewDataBinding.<DialogScanUnLockBinding>inflateInternal(inflater, R.layout.dialog_scan_un_lock, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogScanUnLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root comes back detached.
    return ViewDataBinding.<DialogScanUnLockBinding>inflateInternal(inflater, R.layout.dialog_scan_un_lock, null, false, component);
  }

  public static DialogScanUnLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogScanUnLockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_scan_un_lock layout.
    return (DialogScanUnLockBinding)bind(component, view, R.layout.dialog_scan_un_lock);
  }
}
