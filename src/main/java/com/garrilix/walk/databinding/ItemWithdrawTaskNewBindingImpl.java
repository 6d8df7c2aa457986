/*
 * Wires the withdraw task item so that a click on its icon calls onExtraAdClick on whatever
 * ProxyClick is current at that moment. The constructor looks up seven views, clears the tags of
 * the root and the icon, creates one click listener and marks the binding dirty. executeBindings
 * then attaches that listener. The dirty flags are read and cleared under the object lock, and the
 * click path reads task at click time, so a new task takes effect without another listener being
 * set.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;

import unnamed.ClickHandler;

public class ItemWithdrawTaskNewBindingImpl extends ItemWithdrawTaskNewBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 6 are found by id. Slot 0 is the root and slot 1 the icon; neither is in this
        // table, and the constructor clears their tags after lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_task_title_tv, 2);
        sViewsWithIds.put(R.id.shape_bg, 3);
        sViewsWithIds.put(R.id.left_icon, 4);
        sViewsWithIds.put(R.id.item_content_tv, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // long field to indicate when bindings are dirty.
    private long mDirtyFlags = -1L;

    public ItemWithdrawTaskNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemWithdrawTaskNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.hjq.shape.view.ShapeView) bindings[3]
            );
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Replaces the initial all-ones flags with 0x2, so the first executeBindings attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 from setTask is replaced;
                // executeBindings tests only 0x2.
                mDirtyFlags = 0x2L;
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
        if (BR.task == variableId) {
            setTask((com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTask(@Nullable com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick Task) {
        this.task = Task;
        synchronized(this) {
            // Sets bit 0x1 and asks for a rebind, but executeBindings acts only on 0x2, so setTask
            // does not reattach the listener; the new value is read on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.task);
        super.requestRebind();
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
            // Takes a snapshot and then clears, so bits set while this pass runs stay for the next
            // pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.iconView.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick Task = task;
        boolean taskJavaLangObjectNull = false;

        // Tests the local copy, so a setTask(null) between the check and the call cannot cause a
        // call on null; with no task the click does nothing.
        taskJavaLangObjectNull = (Task) != (null);
        if (taskJavaLangObjectNull) {
            Task.onExtraAdClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
    flag mapping end*/
}
