/*
 * Concrete binding for item_home_type_grid. It resolves the root and three id-tagged child views
 * into a four-slot array, hands them to the abstract parent, and on each rebind applies a
 * background to the root layout through BindingAdapters2. The layout has no variables, so the
 * single dirty bit set by invalidateAll is the only trigger for that work. The dirty word is
 * shared between the rebind pass and callers of invalidateAll and hasPendingBindings, so each of
 * these methods reads or writes it under the instance lock.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.walk.R;

import unnamed.BindingAdapters2;

public class ItemHomeTypeGridBindingImpl extends ItemHomeTypeGridBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
    // three ids need four slots, which matches the 4 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_grid_logo, 1);
    sViewsWithIds.put(R.id.item_grid_top_tv, 2);
    sViewsWithIds.put(R.id.item_grid_bottom_tv, 3);
  }

  public ItemHomeTypeGridBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  /**
   * Slot indexes follow sViewsWithIds: 3 is the bottom text, 1 the logo and 2 the top text. Slot
   * 0, the layout root, becomes rootLayout.
   */
  private ItemHomeTypeGridBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[3]
      , (ImageView) bindings[1]
      , (ShapeConstraintLayout) bindings[0]
      , (TextView) bindings[2]
      );
    // Clears the root's tag, and setRootTag then records this binding on the root view so it can
    // be found again from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the initial all-ones dirty word with the single used bit and schedules the first
    // rebind, so the background is applied without any caller action.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared in one locked step. An invalidateAll that arrives while
      // the adapter call runs therefore sets the bit again and causes another pass instead of
      // being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only invalidateAll sets bit 0x1 in this class, so the background is reapplied exactly when a
    // full invalidate was requested.
    if ((dirtyFlags & 0x1L) != 0) {
      BindingAdapters2.applyBackground(this.rootLayout, 159, 0, 0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
