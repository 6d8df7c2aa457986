/*
 * Binds the dialog_new_tx_task layout's views to typed fields and tracks whether a rebind is
 * pending. The public constructor has mapBindings walk the inflated tree into a nine-slot array,
 * using sViewsWithIds to place each id-bearing view in its slot. The private constructor then
 * casts those slots into the superclass fields. The layout has no variables or observed fields, so
 * the dirty flag only records the initial rebind, which executeBindings clears without touching
 * any view.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/**
 * Slot 0 is the root; slots 1 to 8 the views with ids (sViewsWithIds).
 */
public class DialogNewTxTaskBindingImpl extends DialogNewTxTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot number, and the casts in the private constructor depend on these
        // exact numbers. If a number here changes without the matching cast below, a view is cast
        // to the wrong type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeIv, 1);
        sViewsWithIds.put(R.id.st_thousands_yuan, 2);
        sViewsWithIds.put(R.id.txTargetTextTv, 3);
        sViewsWithIds.put(R.id.txTargetPb, 4);
        sViewsWithIds.put(R.id.taskRecyclerView, 5);
        sViewsWithIds.put(R.id.bottomLay, 6);
        sViewsWithIds.put(R.id.lav_all_withdraw, 7);
        sViewsWithIds.put(R.id.gp_one, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public DialogNewTxTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root in slot 0 plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogNewTxTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.garrilix.common.widget.StrokeTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.garrilix.common.widget.TextProgressBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout left on the root view; setRootTag then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because 0x1 is the only flag this layout has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays nonzero until executeBindings takes and clears the bits. The field starts at
            // -1 until the constructor's invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a bit set while bindings are applied waits
            // for the next pass. In this layout nothing is applied.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
