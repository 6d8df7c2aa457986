/*
 * Declares an abstract binding for item_setting that exposes the title text view and holds one
 * bindable item. The subclass setter stores the item and schedules its rebind.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.bean.smzs.SettingBean;

/**
 * Binding for item_setting: one settings row, its title and content filled from item.
 */
public abstract class ItemSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @Bindable
  protected SettingBean.MineItem mItem;

  /**
   * titleView comes from slot 1 of the subclass's bindings array.
   */
  protected ItemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  /**
   * Go through this setter: the subclass marks the item dirty and requests a rebind, which a
   * direct field write would skip.
   */
  public abstract void setItem(@Nullable SettingBean.MineItem item);

  @Nullable
  public SettingBean.MineItem getItem() {
    return mItem;
  }
}
