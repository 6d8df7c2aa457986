/*
 * Shows one withdraw entry's amount. setItem stores the item, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings atomically takes the flags and, if
 * either bit is set, writes the formatted money into tvMoney. The constructor maps the root and
 * two id views into a three-slot array, then calls invalidateAll so the first pass is requested
 * even without an item.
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
 * Slot 0 is the root; slots 1 to 2 the views with ids (sViewsWithIds).
 */
public class ItemPassWithdrawBindingImpl extends ItemPassWithdrawBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_money, 1);
        // tv_money takes slot 1 and scl_immediately_withdraw slot 2. That is why the constructor
        // passes bindings[2] before bindings[1]: the superclass lists the views as
        // sclImmediatelyWithdraw, tvMoney.
        sViewsWithIds.put(R.id.scl_immediately_withdraw, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public ItemPassWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 covers the root in slot 0 plus the two id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPassWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it, so later bind calls
        // on this view can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Without this call the flags would remain -1L, and no pass would have been requested
        // until the first setItem.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of ORing; bit 0x2 alone passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item id is accepted. Other ids return false with no side effect, and an object
        // of the wrong class makes the cast throw ClassCastException.
        if (BindingIds.item == variableId) {
            setItem((com.garrilix.common.bean.xyjb.WithdrawInfoBean.WithdrawList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.garrilix.common.bean.xyjb.WithdrawInfoBean.WithdrawList Item) {
        // Assigned outside the synchronized block; only the flag update is locked.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers are told before the rebind request.
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets a concurrent setItem set a new bit that a
            // later pass will handle.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.bean.xyjb.WithdrawInfoBean.WithdrawList item = mItem;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // With an item, the text is the answer_money_yuan string resource formatted with
            // item.getMoney() as its single argument. With no item, null is passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, item != null ? this.tvMoney.getResources().getString(R.string.answer_money_yuan, item.getMoney()) : null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
