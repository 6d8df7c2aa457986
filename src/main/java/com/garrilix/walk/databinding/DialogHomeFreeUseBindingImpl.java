/*
 * Concrete binding for the free-use dialog, with no variables. The constructor collects the five
 * id views plus the LinearLayout root and hands them to the superclass. Its dirty flag only
 * records that a pass is pending; executeBindings clears it and has nothing else to apply.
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

import com.garrilix.walk.R;

public class DialogHomeFreeUseBindingImpl extends DialogHomeFreeUseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These ids map to slots 1 to 5. Slot 0, the root, has no id entry, and mapBindings is sized 6
    // to cover it.
    sViewsWithIds.put(R.id.close_iv, 1);
    sViewsWithIds.put(R.id.wait_tv, 2);
    sViewsWithIds.put(R.id.open_iv, 3);
    sViewsWithIds.put(R.id.countdown_tv, 4);
    sViewsWithIds.put(R.id.ad_container, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public DialogHomeFreeUseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogHomeFreeUseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in field order, not slot order: ad container 5, close 1, countdown 4, open 3, wait
    // 2.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[5]
        , (ImageView) bindings[1]
        , (TextView) bindings[4]
        , (ImageView) bindings[3]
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
      // 0x1 is the only flag; setting it keeps hasPendingBindings true until the next pass.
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
