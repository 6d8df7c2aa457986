/*
 * Declares the abstract binding for the item_rank layout: three text views for rank, name and
 * number, and the bound RankBean.Result.Rank item. Static inflate and bind overloads all resolve
 * to R.layout.item_rank through ViewDataBinding.inflateInternal or ViewDataBinding.bind, using the
 * default component unless one is given. The subclass implements setItem and fills the three views
 * from the item.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the item_rank views that the code uses, with its binding variables.
 */
public abstract class ItemRankBinding extends ViewDataBinding {

  /**
   * Shows item.getNickname() after each binding pass.
   */
  @NonNull
  public final TextView tvName;

  /**
   * Shows item.getCg_num() after each binding pass.
   */
  @NonNull
  public final TextView tvNum;

  /**
   * Shows the rank converted with String.valueOf.
   */
  @NonNull
  public final TextView tvRank;

  @Bindable
  protected com.garrilix.common.bean.qcjb.RankBean.Result.Rank mItem;

  /**
   * Views arrive as tvName, tvNum, tvRank, which differs from the slot order used by the subclass,
   * so it reorders the array entries to match.
   */
  protected ItemRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName,
      TextView tvNum,
      TextView tvRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvRank = tvRank;
  }

  /**
   * The implementation only records the item and requests a rebind; the text views change when
   * executeBindings runs.
   */
  public abstract void setItem(@Nullable com.garrilix.common.bean.qcjb.RankBean.Result.Rank item);

  @Nullable
  public com.garrilix.common.bean.qcjb.RankBean.Result.Rank getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes the parent and attach flag straight through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRankBinding>inflateInternal(inflater, R.layout.item_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached, with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRankBinding>inflateInternal(inflater, R.layout.item_rank, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_rank layout.
   */
  public static ItemRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding returned for the view is cast to this type, and the cast throws
    // ClassCastException if that binding is of another type.
    return (ItemRankBinding)bind(component, view, R.layout.item_rank);
  }
}
