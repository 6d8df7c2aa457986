/*
 * Concrete binding for tool_activity_scan with no variables and no observed fields. The
 * constructor maps the root and the camera_fragment view into a two-slot array, tags the root and
 * schedules one pass. The dirty-flag cycle still runs: invalidateAll sets 0x1, hasPendingBindings
 * reports it and executeBindings clears it, but no view is updated.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

public class ToolActivityScanBindingImpl extends ToolActivityScanBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 of the bindings array gets the camera_fragment view, and slot 0 is the root.
    sViewsWithIds.put(R.id.camera_fragment, 1);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // dirty flags, all set until the first binding pass
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ToolActivityScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills a two-element array before the private
    // constructor runs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ToolActivityScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.fragment.app.FragmentContainerView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's layout tag is needed only by mapBindings, so it is cleared before setRootTag
    // attaches this binding.
    this.mboundView0.setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Accepts any variableId and stores nothing.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData or observable is registered, so no change can request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flags, so hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
}
