/*
 * Gives typed access to the views of the dialog_modify_height layout through the AndroidX data
 * binding runtime, exposing the ensureTv button-like text view and the heightEdt input field.
 * Callers obtain an instance by inflating the layout or by binding an existing root, and each
 * route resolves R.layout.dialog_modify_height inside ViewDataBinding, which returns the concrete
 * binding.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.znsm.R;

public abstract class DialogModifyHeightBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView ensureTv;

  @NonNull
  public final EditText heightEdt;

  /**
   * Takes all nine id-bearing views of the layout in a fixed order; ensureTv and heightEdt are the
   * two kept as public fields.
   */
  protected DialogModifyHeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView ensureTv, EditText heightEdt, View line, ShapeConstraintLayout shapeBg,
      ShapeView shapeView, TextView topDescTv, TextView topTv, FrameLayout ttAdContainer,
      TextView unitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ensureTv = ensureTv;
    this.heightEdt = heightEdt;
  }

  @NonNull
  public static DialogModifyHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so a typical adapter or dialog call needs only
    // the inflater, a parent and the attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogModifyHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogModifyHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Single route for inflation with a parent; attachToRoot true adds the tree to root while the
    // binding keeps pointing at the layout's own root.
    return ViewDataBinding.<DialogModifyHeightBinding>inflateInternal(inflater, R.layout.dialog_modify_height, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogModifyHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and ready to become dialog
    // content.
    return ViewDataBinding.<DialogModifyHeightBinding>inflateInternal(inflater, R.layout.dialog_modify_height, null, false, component);
  }

  public static DialogModifyHeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogModifyHeightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_modify_height layout.
    return (DialogModifyHeightBinding)bind(component, view, R.layout.dialog_modify_height);
  }
}
