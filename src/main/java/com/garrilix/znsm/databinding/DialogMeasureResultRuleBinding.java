/*
 * Gives typed access to the views of the dialog_measure_result_rule layout through the AndroidX
 * data binding runtime. Callers either inflate the layout with an inflate overload or wrap an
 * already inflated root with bind, and every path hands R.layout.dialog_measure_result_rule to
 * ViewDataBinding, which returns the concrete binding that exposes ensureTv.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.znsm.R;

public abstract class DialogMeasureResultRuleBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView ensureTv;

  /**
   * Receives each id-bearing view of the layout in a fixed order but stores only ensureTv as a
   * field.
   */
  protected DialogMeasureResultRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView ensureTv, TextView ruleTv, ShapeConstraintLayout shapeBg, TextView topDescTv,
      TextView topTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ensureTv = ensureTv;
  }

  @NonNull
  public static DialogMeasureResultRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers never pass one; with root null and
    // attachToRoot false the result is a detached view tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMeasureResultRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMeasureResultRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here; when attachToRoot is true the tree is added to root, and
    // the binding still refers to the layout's own root view.
    return ViewDataBinding.<DialogMeasureResultRuleBinding>inflateInternal(inflater, R.layout.dialog_measure_result_rule, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMeasureResultRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout params that only a parent container would supply are not
    // applied to the root.
    return ViewDataBinding.<DialogMeasureResultRuleBinding>inflateInternal(inflater, R.layout.dialog_measure_result_rule, null, false, component);
  }

  public static DialogMeasureResultRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMeasureResultRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_measure_result_rule layout.
    return (DialogMeasureResultRuleBinding)bind(component, view, R.layout.dialog_measure_result_rule);
  }
}
