/*
 * Concrete binding for item_home_type_scan_all. It resolves the root and three id-tagged views
 * into a four-slot array, passes the child views to the parent constructor, and keeps the root
 * ConstraintLayout in a private field. The layout has no variables, and executeBindings writes
 * nothing to the views. A rebind only clears the dirty word, so hasPendingBindings turns false
 * once the first pass has run.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public class ItemHomeTypeScanAllBindingImpl extends ItemHomeTypeScanAllBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is reserved for the root, so these three ids take slots 1 to 3 of the four-slot
    // array.
    sViewsWithIds.put(R.id.bg_iv, 1);
    sViewsWithIds.put(R.id.item_pic_iv, 2);
    sViewsWithIds.put(R.id.item_top_text_tv, 3);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  public ItemHomeTypeScanAllBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  /**
   * bindings[1] is bg_iv, bindings[2] is item_pic_iv and bindings[3] is item_top_text_tv, matching
   * the parent's parameter order. bindings[0] is the root.
   */
  private ItemHomeTypeScanAllBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[1]
      , (ImageView) bindings[2]
      , (TextView) bindings[3]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag used here. It keeps hasPendingBindings true until
        // executeBindings clears it.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing happens under the same lock that invalidateAll and hasPendingBindings take, so a
    // pending check never sees a half-finished update.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
