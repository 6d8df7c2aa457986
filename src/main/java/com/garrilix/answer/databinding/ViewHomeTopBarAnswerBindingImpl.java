/*
 * Concrete binding for the answer top bar. mapBindings walks the root and puts the root plus ten
 * views with ids into eleven slots. The private constructor then casts each slot to its type and
 * passes it to the base class. There are no variables or expressions, so the one-bit dirty mask
 * only tracks whether a pass is pending, and executeBindings clears it without writing to any
 * view.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/**
 * Slot 0 is the root; slots 1 to 10 the views with ids (sViewsWithIds).
 */
public class ViewHomeTopBarAnswerBindingImpl extends ViewHomeTopBarAnswerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots follow layout order, from 1 for iv_answer_entry to 10 for to_tx_iv. Each
        // number must match the index that the private constructor reads.
        sViewsWithIds.put(R.id.iv_answer_entry, 1);
        sViewsWithIds.put(R.id.tv_lives, 2);
        sViewsWithIds.put(R.id.ll_countdown, 3);
        sViewsWithIds.put(R.id.tv_next_live_time, 4);
        sViewsWithIds.put(R.id.iv_switch_bg, 5);
        sViewsWithIds.put(R.id.iv_switch_music, 6);
        sViewsWithIds.put(R.id.stv_rule, 7);
        sViewsWithIds.put(R.id.iv_red_packet, 8);
        sViewsWithIds.put(R.id.tv_withdraw_money, 9);
        sViewsWithIds.put(R.id.to_tx_iv, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public ViewHomeTopBarAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the slot count: the root plus ten views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewHomeTopBarAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's name order. For example, ivRedPacket comes
        // second but reads slot 8, and ivSwitchBg reads slot 5 and is cast to FrameLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root. setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit there is, which marks a pass as pending.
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
        boolean variableSet = true;
            // No variables exist. Nothing is stored, and true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the mask is all a pass does here, since no view has a binding expression.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
