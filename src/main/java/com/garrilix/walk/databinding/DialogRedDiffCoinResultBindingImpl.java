/*
 * Concrete binding for the diff coin result dialog. Construction collects the layout's views into
 * an array indexed through a static id table, passes them to the parent constructor and marks the
 * binding dirty. No variables or observed fields are declared, so a rebind only clears the dirty
 * flag. The sole mutable state is mDirtyFlags, which invalidateAll, hasPendingBindings and
 * executeBindings share under synchronized(this).
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

public class DialogRedDiffCoinResultBindingImpl extends DialogRedDiffCoinResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root view, so
   * the ids start at 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_bg, 1);
    sViewsWithIds.put(R.id.left_desc, 2);
    sViewsWithIds.put(R.id.money_tv, 3);
    sViewsWithIds.put(R.id.diff_left_tv, 4);
    sViewsWithIds.put(R.id.diff_coin_tv, 5);
    sViewsWithIds.put(R.id.diff_right_tv, 6);
    sViewsWithIds.put(R.id.right_desc, 7);
    sViewsWithIds.put(R.id.money_change_tv, 8);
    sViewsWithIds.put(R.id.time_tv, 9);
    sViewsWithIds.put(R.id.tt_ad_container, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1, with all bits set, so the binding already counts as dirty before the
   * constructor's invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public DialogRedDiffCoinResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 11 is the ten id slots plus slot 0 for the root LinearLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DialogRedDiffCoinResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index comes from sViewsWithIds. For example, diff_coin_tv was put at 5, so bindings[5]
    // becomes diffCoinTv. The 0 means no observable fields.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        , (ShapeTextView) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (ImageView) bindings[1]
        , (FrameLayout) bindings[10]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the plain tag left from inflation. setRootTag then records this binding on root, so
    // bind can find it later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, so a first bind is scheduled only after every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Uses a single bit because there are no variables to track separately.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the lock that executeBindings uses to clear the flags, so this check never sees
    // a partial write to the long.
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
    // Clearing the flag is the whole bind. No view property is set here, so the views keep what
    // the layout XML gave them.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
