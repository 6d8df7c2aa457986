/*
 * Concrete binding for the rain check dialog. Its constructor turns the inflated tree into a
 * thirteen-slot array using a static id table, gives the views to the parent and marks itself
 * dirty. The layout carries no variables, so executeBindings has nothing to apply beyond clearing
 * the flag. invalidateAll, hasPendingBindings and executeBindings coordinate only through
 * mDirtyFlags, always under synchronized(this).
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

public class DialogRedEnvelopRainCheckBindingImpl extends DialogRedEnvelopRainCheckBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each view id gets a fixed slot from 1 to 12. Slot 0 is left for the root LinearLayout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.close_iv, 1);
    sViewsWithIds.put(R.id.shape_bg, 2);
    sViewsWithIds.put(R.id.top_text_tv, 3);
    sViewsWithIds.put(R.id.unit_tv, 4);
    sViewsWithIds.put(R.id.line, 5);
    sViewsWithIds.put(R.id.account_text_tv, 6);
    sViewsWithIds.put(R.id.account_tv, 7);
    sViewsWithIds.put(R.id.pay_type_text_tv, 8);
    sViewsWithIds.put(R.id.pay_type_tv, 9);
    sViewsWithIds.put(R.id.time_text_tv, 10);
    sViewsWithIds.put(R.id.time_tv, 11);
    sViewsWithIds.put(R.id.ensure_tv, 12);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 marks the new binding dirty from the start.
   */
  private long mDirtyFlags = -1L;

  public DialogRedEnvelopRainCheckBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the twelve id slots plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private DialogRedEnvelopRainCheckBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indexes follow the table. For example, ensure_tv is 12, so bindings[12] is cast to the
    // ShapeTextView ensureTv, and line is 5, so bindings[5] stays a plain View.
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[1]
        , (ShapeTextView) bindings[12]
        , (View) bindings[5]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (ShapeConstraintLayout) bindings[2]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Drops the tag that inflation left on the root. setRootTag then ties root to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after all fields are assigned, so the rebind it requests sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x1 is ever set, because there is nothing finer to track.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero value means a bind is still owed, including the initial -1.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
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
    // The bind consists only of resetting the flag under the lock. The view content comes from the
    // XML and from callers.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
