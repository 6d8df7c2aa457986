/*
 * Gives typed access to the permission hint dialog's cancel, confirm and content views; inflate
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
 * Typed access to the dialog_permssion_hint views. The camera permission hint, with cancel and go-to-settings buttons.
 */
public abstract class DialogPermssionHintBinding extends ViewDataBinding {
  @NonNull public final TextView tvCancel;

  @NonNull public final TextView tvConfirm;

  @NonNull public final TextView tvContent;

  /**
   * The views arrive in the order cancel, confirm, content, matching slots 1 to 3 of the subclass;
   * the local field count is how many fields it observes.
   */
  protected DialogPermssionHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogPermssionHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, so the library picks this layout's Impl.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_permssion_hint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermssionHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  public static DialogPermssionHintBinding bind(@NonNull View view) {
    return (DialogPermssionHintBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_permssion_hint);
  }
}
