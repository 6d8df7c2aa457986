/*
 * Binds one user-center row: item's icon URL goes to the ImageView and its text to the TextView.
 * setItem stores the item, marks bit 0x1 dirty and asks for a rebind; invalidateAll marks bit 0x2
 * instead. executeBindings takes and clears the flags under the lock, then pushes both values
 * whenever either bit is set.
 */
package com.garrilix.znsm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garrilix.common.bean.aiznsm.ToolAISMUserBean;
import com.garrilix.znsm.BR;

import unnamed.ImageBindingAdapter;

public class ItemUserBindingImpl extends ItemUserBinding {

  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView2;

  public ItemUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills three slots from the views' tags with no id map: slot 0 is the
    // LinearLayout root, 1 the image and 2 the text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }
  private ItemUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag each bound view carried for mapping.
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 stands for "rebind everything"; it lies inside executeBindings' 0x3 mask, so a
        // full invalidate refreshes both views even with no item set.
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
    // Only the item id is taken; any other id returns false and leaves the binding unchanged.
    if (BR.item == variableId) {
      setItem((ToolAISMUserBean.MineItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ToolAISMUserBean.MineItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR-ing keeps bit 0x2 if an invalidate is still pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags together means a setItem arriving during this pass sets them
    // again and schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ToolAISMUserBean.MineItem item = mItem;
    java.lang.String itemIcon_url = null;
    java.lang.String itemText = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null item both values stay null and null is passed to both adapters.
      if (item != null) {
        // read item.icon_url
        itemIcon_url = item.getIcon_url();
        // read item.text
        itemText = item.getText();
      }
      ImageBindingAdapter.loadImage(this.mboundView1, itemIcon_url, null);
      TextViewBindingAdapter.setText(this.mboundView2, itemText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
