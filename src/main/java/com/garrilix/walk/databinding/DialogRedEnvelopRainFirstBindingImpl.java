/*
 * Concrete binding for the first rain dialog. Its root ConstraintLayout sits in slot 0 and doubles
 * as the public rootLayout, so no separate root field is declared. The constructor maps the tree
 * into a nine-slot array, passes the views up and marks itself dirty. Without variables, rebinding
 * only clears mDirtyFlags, which is shared under synchronized(this).
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.common.widget.RoundedImageView;
import com.garrilix.walk.R;

public class DialogRedEnvelopRainFirstBindingImpl extends DialogRedEnvelopRainFirstBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives ids their array slots from 1 to 8. Slot 0 holds the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.bg_iv, 1);
    sViewsWithIds.put(R.id.shape_bg, 2);
    sViewsWithIds.put(R.id.top_iv, 3);
    sViewsWithIds.put(R.id.top_text_tv1, 4);
    sViewsWithIds.put(R.id.top_text_tv2, 5);
    sViewsWithIds.put(R.id.count_down_tv, 6);
    sViewsWithIds.put(R.id.open_iv, 7);
    sViewsWithIds.put(R.id.guide_anim, 8);
  }

  /**
   * -1 keeps the binding dirty until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public DialogRedEnvelopRainFirstBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: eight ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DialogRedEnvelopRainFirstBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[0] is the root, passed as rootLayout. count_down_tv sits at 6, so bindings[6]
    // becomes countDownTv.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[6]
        , (LottieAnimationView) bindings[8]
        , (ImageView) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (ShapeConstraintLayout) bindings[2]
        , (RoundedImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    // Goes through rootLayout because it is the root view. This must follow super, which is where
    // the field is assigned.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first bind once everything is in place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One flag bit suffices with no variables.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings clears the flags.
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
    // Resets the flag and touches no view.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
