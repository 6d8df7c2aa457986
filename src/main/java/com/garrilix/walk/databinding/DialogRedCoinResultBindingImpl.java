/*
 * Finds the root and the four views with ids in dialog_red_coin_result and hands them to the base
 * class. The layout binds no variables or expressions. Its dirty mask holds only the full-rebind
 * bit 0x1 set by invalidateAll, and executeBindings only resets it, leaving every view as it was
 * inflated.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.hjq.shape.view.ShapeTextView;

public class DialogRedCoinResultBindingImpl extends DialogRedCoinResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the view ids to array slots 1 to 4, with slot 0 as the root; the constructor's casts
   * depend on these numbers.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.coin_count_tv, 1);
    sViewsWithIds.put(R.id.money_change_tv, 2);
    sViewsWithIds.put(R.id.auto_coin_exchange, 3);
    sViewsWithIds.put(R.id.ads_layout, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public DialogRedCoinResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root plus the four views that have ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogRedCoinResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (ShapeTextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can later be found from that view.
    setRootTag(root);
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
    // Returns true for any id and drops the value; no variable exists in this layout.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clears the mask under the lock, so hasPendingBindings afterwards returns false; no view
    // changes.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

}
