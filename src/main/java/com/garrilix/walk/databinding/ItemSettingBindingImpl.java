/*
 * Binds one settings row: a root LinearLayout holding the title text and a second text view. No id
 * map is passed, so mapBindings fills three slots without an id table. Bit 0x1 marks a new item
 * and 0x2 a full invalidation. Either bit makes executeBindings copy the item's title and content
 * into the two texts, or null into both when there is no item.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garrilix.common.bean.smzs.SettingBean;
import com.garrilix.walk.BindingIds;

public class ItemSettingBindingImpl extends ItemSettingBinding {

  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView2;

  public ItemSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots (root, title, content) with no included layouts and no id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }
  private ItemSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[1]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // titleView was already assigned by the superclass constructor, so only its tag needs clearing
    // here.
    this.titleView.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // The mDirtyFlags initializer runs after the super call and before the rest of this
    // constructor. invalidateAll therefore replaces the all-ones default with 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidation bit; mask 0x3 in executeBindings includes it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Other ids return false. A value that is not a MineItem makes the cast throw.
    if (BindingIds.item == variableId) {
      setItem((SettingBean.MineItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable SettingBean.MineItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // 0x1 is also in mask 0x3, so the next pass re-reads both texts from the new item.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means a setItem that runs during binding sets its bit
      // for the next pass.
      mDirtyFlags = 0;
    }
    SettingBean.MineItem item = mItem;
    java.lang.String itemTitle = null;
    java.lang.String itemContent = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null item both locals stay null, which clears the title and the content text.
      if (item != null) {
        // read item.title
        itemTitle = item.getTitle();
        // read item.content
        itemContent = item.getContent();
      }
      // Both texts are written together whenever either bit is set, even if only one value
      // changed.
      TextViewBindingAdapter.setText(this.titleView, itemTitle);
      TextViewBindingAdapter.setText(this.mboundView2, itemContent);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
