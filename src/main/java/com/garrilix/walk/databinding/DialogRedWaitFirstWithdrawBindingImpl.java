/*
 * Fills the nine view references of DialogRedWaitFirstWithdrawBinding from an inflated tree.
 * mapBindings places each view listed in the id table at its slot in a ten-slot array; slot 0 is
 * the root LinearLayout, kept as mboundView0. The constructor casts the slots into the superclass
 * fields, clears the root tag and records the binding on root. It then sets the single dirty bit,
 * which executeBindings later clears.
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

import com.garrilix.walk.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public class DialogRedWaitFirstWithdrawBindingImpl extends DialogRedWaitFirstWithdrawBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers here decide which bindings index each cast in the constructor reads.
    sViewsWithIds.put(R.id.avatar_iv, 1);
    sViewsWithIds.put(R.id.title_tv, 2);
    sViewsWithIds.put(R.id.type_bg, 3);
    sViewsWithIds.put(R.id.pay_type_tv, 4);
    sViewsWithIds.put(R.id.bank_bg, 5);
    sViewsWithIds.put(R.id.info_tv, 6);
    sViewsWithIds.put(R.id.late_tv, 7);
    sViewsWithIds.put(R.id.ensure_tv, 8);
    sViewsWithIds.put(R.id.cancel_tv, 9);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public DialogRedWaitFirstWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogRedWaitFirstWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: bankBg is second in the superclass list but reads bindings[5], because bank_bg is
    // mapped to 5; a mismatched cast would throw ClassCastException at construction.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ShapeLinearLayout) bindings[5]
        , (TextView) bindings[9]
        , (ShapeTextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (ShapeLinearLayout) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets flag 0x1 and requests a rebind, so hasPendingBindings is true until executeBindings
    // runs.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist; every id is reported as set.
    return true;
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
      mDirtyFlags = 0;
    }
  }

}
