/*
 * Concrete binding for item_newer_sign_in. It resolves the root and nine id-tagged views into a
 * ten-slot array and hands them to the parent in the parent's constructor order. The layout has no
 * variables, and executeBindings only clears the dirty word, so the binding's work is limited to
 * view lookup. The single bit set by invalidateAll keeps hasPendingBindings true until the first
 * rebind has run.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

public class ItemNewerSignInBindingImpl extends ItemNewerSignInBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The root takes slot 0 and these nine ids take slots 1 to 9, which is why 10 is passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_bg, 1);
    sViewsWithIds.put(R.id.tv_day, 2);
    sViewsWithIds.put(R.id.cl_money, 3);
    sViewsWithIds.put(R.id.tv_money, 4);
    sViewsWithIds.put(R.id.v_line_one, 5);
    sViewsWithIds.put(R.id.stv_withdraw_able, 6);
    sViewsWithIds.put(R.id.iv_icon_signIned, 7);
    sViewsWithIds.put(R.id.tv_signIned, 8);
    sViewsWithIds.put(R.id.gp_signIned, 9);
  }
  @NonNull
  private final ConstraintLayout rootLayout2;

  public ItemNewerSignInBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  /**
   * The parent's rootLayout receives slot 3 (cl_money), the group slot 9, the background slot 1,
   * the withdraw label slot 6, the day text slot 2 and the money text slot 4. Slots 7, 8 and 5
   * fill the remaining parameters.
   */
  private ItemNewerSignInBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[3]
      , (Group) bindings[9]
      , (AppCompatImageView) bindings[1]
      , (AppCompatImageView) bindings[7]
      , (ShapeTextView) bindings[6]
      , (AppCompatTextView) bindings[2]
      , (AppCompatTextView) bindings[4]
      , (ShapeTextView) bindings[8]
      , (View) bindings[5]
      );
    // The real root, slot 0, is held here as rootLayout2 because the parent's rootLayout already
    // refers to cl_money. Its tag is cleared before setRootTag stores this binding on it.
    this.rootLayout2 = (ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the initial all-ones value with bit 0x1, the only bit this binding uses, so
        // hasPendingBindings reports true until the next rebind.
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
    // Nothing is bound to the views, so the pass only clears the flags, under the same lock that
    // invalidateAll and hasPendingBindings take.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
