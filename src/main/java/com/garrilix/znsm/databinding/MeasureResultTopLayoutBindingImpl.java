/*
 * Binding for a layout whose root is a LinearLayout holding three TextViews, with no variables or
 * observed fields. The public constructor has mapBindings fill a four-slot array: slot 0 is the
 * root and slots 1 to 3 are the views listed in sViewsWithIds. The private constructor hands those
 * views to the superclass and marks everything dirty. Because nothing is bound, executeBindings
 * only clears the dirty flags.
 */
package com.garrilix.znsm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.znsm.R;

public class MeasureResultTopLayoutBindingImpl extends MeasureResultTopLayoutBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 is taken by the
    // root, so the three TextViews use slots 1, 2 and 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_height, 1);
    sViewsWithIds.put(R.id.tv_top_angle, 2);
    sViewsWithIds.put(R.id.tv_bottom_angle, 3);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public MeasureResultTopLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private MeasureResultTopLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The TextViews reach the super constructor in the order bottom angle (slot 3), height (slot
    // 1), top angle (slot 2), not in slot order.
    super(bindingComponent, root, 0
      , (TextView) bindings[3]
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag used; hasPendingBindings reports true until executeBindings sets
        // the flags back to zero.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The field starts as all ones, but the constructor's invalidateAll has already replaced that
    // with 1 before any rebind runs.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
