/*
 * Provides the concrete binding for fragment_home. It maps six ids and the root into a seven-slot
 * array, passes the six views to the superclass and tags the root. Nothing is bound from code, so
 * executeBindings only clears the flag that invalidateAll set.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers follow the order of the views in the layout. For example, recycler is slot 1
    // and btn_alipay is slot 6.
    sViewsWithIds.put(R.id.recycler, 1);
    sViewsWithIds.put(R.id.btn_random_red_packet, 2);
    sViewsWithIds.put(R.id.tv_countdown, 3);
    sViewsWithIds.put(R.id.group_sign_in, 4);
    sViewsWithIds.put(R.id.btn_sign_in, 5);
    sViewsWithIds.put(R.id.btn_alipay, 6);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus six mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is the superclass's alphabetical parameter order. bindings[6] (btn_alipay) comes
    // first and bindings[3] (tv_countdown) comes last.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.Group) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit marks the whole layout as needing a pass.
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
    // Takes any id and stores nothing, because the layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Unlike the dialog bindings, this one does not copy the flags first; no value depends on
    // them.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
