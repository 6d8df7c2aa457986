/*
 * Puts one broadcast's text into a rolling-info row. setItem stores the broadcast, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears
 * the flags under the lock, and when either bit is set it writes getContent() into tvInfo, or null
 * when no item is set. The constructor maps two slots and ends with invalidateAll to request the
 * first pass.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BindingIds;
import com.garrilix.answer.R;

/**
 * Slot 0 is the root; slot 1 the views with ids (sViewsWithIds).
 */
public class ItemRollingInfoBindingImpl extends ItemRollingInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_info is slot 1 and the root is slot 0, which gives the array size 2 used below.
        sViewsWithIds.put(R.id.tv_info, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public ItemRollingInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings has the LinearLayout root at index 0 and tv_info at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRollingInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass, so tvInfo is set to null before any item is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2 alone, which is enough because executeBindings checks 0x1 and
                // 0x2 together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any requested pass has not yet cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other variable ids return false without side effects, and an object of the wrong class
        // makes the cast throw ClassCastException.
        if (BindingIds.item == variableId) {
            setItem((com.garrilix.common.bean.qcjb.AnswerRollingBean.Broadcast) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.garrilix.common.bean.qcjb.AnswerRollingBean.Broadcast Item) {
        // The field update is not locked; only the flag update is.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the item property hear of the change before the rebind request.
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked step means a later setItem sets a fresh bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        com.garrilix.common.bean.qcjb.AnswerRollingBean.Broadcast item = mItem;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a broadcast whose getContent() returns some text puts that text in tvInfo,
            // and a null item passes null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfo, item != null ? item.getContent() : null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
