/*
 * Gives typed handles to the dialog_rank close icon, rank list and empty-state text. An instance
 * comes from inflating the layout or from binding a view that already holds it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.dialog_rank, and every bind
 * overload ends in the three-argument bind with the same id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The returned object fills the three final fields through
 * the protected constructor.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.garrilix.answer.R;

/**
 * Typed access to the dialog_rank views that the code uses.
 */
public abstract class DialogRankBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final TextView tvEmpty;

  /**
   * _localFieldCount is the number of observed fields handed to ViewDataBinding. The views arrive
   * already found and are assigned once, so the fields never change after construction.
   */
  protected DialogRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      RecyclerView rvRank,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvRank = rvRank;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters for the inflated root. Only when attachToRoot is true
    // is the new view also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRankBinding>inflateInternal(inflater, R.layout.dialog_rank, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflateInternal gets null and false, so the layout root's layout_ attributes
    // yield no LayoutParams until the view is placed in a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRankBinding>inflateInternal(inflater, R.layout.dialog_rank, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_rank layout.
   */
  public static DialogRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this view and layout id is a DialogRankBinding.
    return (DialogRankBinding)bind(component, view, R.layout.dialog_rank);
  }
}
