/*
 * Declares the abstract binding for the item_nine_lottery_grid layout: it holds the image view and
 * the bound LotteryData item, and offers static inflate and bind entry points. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.item_nine_lottery_grid. Every
 * bind overload ends in ViewDataBinding.bind with that same layout id. The concrete subclass
 * supplies setItem and the code that writes the item into the views, while getItem reads back the
 * stored field.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the item_nine_lottery_grid views that the code uses, with its binding variables.
 */
public abstract class ItemNineLotteryGridBinding extends ViewDataBinding {

  /**
   * Assigned once by the constructor from the view the subclass looked up by id, and declared
   * non-null from then on.
   */
  @NonNull
  public final ImageView ivImage;

  @Bindable
  protected com.garrilix.common.bean.LotteryData mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The implementation
   * in this package passes 0, because it watches none.
   */
  protected ItemNineLotteryGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  /**
   * The subclass stores the item, sets a dirty bit and schedules a rebind, so the views change
   * only when executeBindings runs later.
   */
  public abstract void setItem(@Nullable com.garrilix.common.bean.LotteryData item);

  @Nullable
  public com.garrilix.common.bean.LotteryData getItem() {
    return mItem;
  }

  @NonNull
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component so callers need not supply one; root and attachToRoot
    // are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is the only thing that ties this overload to
    // item_nine_lottery_grid.
    return ViewDataBinding.<ItemNineLotteryGridBinding>inflateInternal(inflater, R.layout.item_nine_lottery_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the later call inflates with a null root and attachToRoot false, so
    // the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNineLotteryGridBinding>inflateInternal(inflater, R.layout.item_nine_lottery_grid, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_nine_lottery_grid layout.
   */
  public static ItemNineLotteryGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNineLotteryGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding returned for the view is cast to this type, and a binding of another type makes
    // the cast throw ClassCastException.
    return (ItemNineLotteryGridBinding)bind(component, view, R.layout.item_nine_lottery_grid);
  }
}
