package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.bean.aiznsm.ToolAISMUserBean;

/**
 * Binding for item_user: one entry of the user center, its icon and text filled from item.
 */
public abstract class ItemUserBinding extends ViewDataBinding {
  @Bindable
  protected ToolAISMUserBean.MineItem mItem;

  protected ItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ToolAISMUserBean.MineItem item);

  @Nullable
  public ToolAISMUserBean.MineItem getItem() {
    return mItem;
  }
}
