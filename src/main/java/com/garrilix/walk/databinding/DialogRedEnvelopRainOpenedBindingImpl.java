/*
 * Concrete binding for the opened rain dialog. Its constructor maps the inflated tree into a
 * twelve-slot array, passes the views to the parent and marks itself dirty. Slot 0, the root
 * LinearLayout, is reused as rootLayout. No variables exist, so executeBindings does no view work.
 * mDirtyFlags, read and written under synchronized(this), is the only state the methods share.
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

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.common.widget.RoundedImageView;
import com.garrilix.walk.R;

public class DialogRedEnvelopRainOpenedBindingImpl extends DialogRedEnvelopRainOpenedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps ids to slots 1 to 11. Slot 0 stays reserved for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.bg_iv, 1);
    sViewsWithIds.put(R.id.avatar_iv, 2);
    sViewsWithIds.put(R.id.flag_iv, 3);
    sViewsWithIds.put(R.id.shape_bg, 4);
    sViewsWithIds.put(R.id.top_iv, 5);
    sViewsWithIds.put(R.id.top_text_tv, 6);
    sViewsWithIds.put(R.id.desc_tv, 7);
    sViewsWithIds.put(R.id.withdraw_iv, 8);
    sViewsWithIds.put(R.id.btn_tv, 9);
    sViewsWithIds.put(R.id.guide_anim, 10);
    sViewsWithIds.put(R.id.we_chat_tv, 11);
  }

  /**
   * -1 means every bit is set, so the binding begins as dirty.
   */
  private long mDirtyFlags = -1L;

  public DialogRedEnvelopRainOpenedBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the eleven ids plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private DialogRedEnvelopRainOpenedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the table. For example, we_chat_tv is 11, so bindings[11] becomes weChatTv, and
    // bindings[0] becomes rootLayout.
    super(bindingComponent, root, 0
        , (RoundedImageView) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[9]
        , (TextView) bindings[7]
        , (ImageView) bindings[3]
        , (LottieAnimationView) bindings[10]
        , (LinearLayout) bindings[0]
        , (ShapeConstraintLayout) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[11]
        , (ImageView) bindings[8]
        );
    // Clears the root's plain tag through rootLayout, which super has just assigned. setRootTag
    // then links root to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first bind after construction is otherwise done.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit stands for all of the state.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports work pending whenever any flag bit remains.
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
    // Clearing the flag completes the bind. All view content comes from the XML or from callers.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
