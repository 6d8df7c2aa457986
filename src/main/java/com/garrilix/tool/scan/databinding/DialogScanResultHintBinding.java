/*
 * Gives typed access to the saved-or-copied hint dialog's content and confirm views; inflate
 * builds the layout with its binding, and bind wraps a view already inflated from it.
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
 * Typed access to the dialog_scan_result_hint views. The hint shown after a result is saved or copied, with one button.
 */
public abstract class DialogScanResultHintBinding extends ViewDataBinding {
  @NonNull public final TextView tvContent;

  @NonNull public final TextView tvConfirm;

  protected DialogScanResultHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvConfirm) {
    // The subclass hands in the views it found by id; the local field count is how many fields it
    // observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogScanResultHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default binding component is used, and the library picks this layout's Impl.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_scan_result_hint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogScanResultHintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays unattached and takes no parent layout params.
    return inflate(inflater, null, false);
  }

  public static DialogScanResultHintBinding bind(@NonNull View view) {
    return (DialogScanResultHintBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_scan_result_hint);
  }
}
