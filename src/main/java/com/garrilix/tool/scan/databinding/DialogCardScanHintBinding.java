/*
 * Gives typed access to the card scan hint dialog's views: inflate builds the layout with its
 * binding, and bind wraps a view already inflated from it.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

/**
 * Typed access to the dialog_card_scan_hint views. The card scan hint, with one button.
 */
public abstract class DialogCardScanHintBinding extends ViewDataBinding {
  @NonNull public final TextView tvContent;

  @NonNull public final TextView tvConfirm;

  /**
   * Receives the views the subclass found by id; the local field count is the number of observed
   * fields.
   */
  protected DialogCardScanHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogCardScanHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, and the library chooses the Impl for this layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_card_scan_hint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCardScanHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, parent layout params are not applied.
    return inflate(inflater, null, false);
  }

  public static DialogCardScanHintBinding bind(@NonNull View view) {
    return (DialogCardScanHintBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_card_scan_hint);
  }
}
