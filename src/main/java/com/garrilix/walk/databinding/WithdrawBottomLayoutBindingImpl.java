/*
 * A data-binding class for the withdraw bottom layout. It holds a root ConstraintLayout, a Lottie
 * animation view and an included item_withdraw_task_new child binding. The ProxyClick handler set
 * through setTask or setVariable is forwarded to that child during executeBindings. Changes are
 * tracked in one bit mask guarded by synchronized(this). Each pass also runs the child's own
 * pending bindings.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment;
import com.garrilix.walk.BR;
import com.garrilix.walk.R;

public class WithdrawBottomLayoutBindingImpl extends WithdrawBottomLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has three slots to match the three binding indexes: 0 is the Lottie view, 1 is
        // the root ConstraintLayout and 2 is the included layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include sits inside the view at index 1, and its child binding is stored at index 2,
        // which the private constructor casts to ItemWithdrawTaskNewBinding.
        sIncludes.setIncludes(1, 
            new String[] {"item_withdraw_task_new"},
            new int[] {2},
            new int[] {R.layout.item_withdraw_task_new});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flags: 0x1 included task layout, 0x2 handler, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public WithdrawBottomLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks the inflated views into a three-element array, which the private
        // constructor then unpacks by index.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private WithdrawBottomLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The local field count of 1 reserves field id 0 for the included child binding, which is
        // why onFieldChange only handles case 0.
        super(bindingComponent, roots[0], 1
            , (com.garrilix.walk.databinding.ItemWithdrawTaskNewBinding) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[0]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Registering the child as a contained binding lets its changes reach onFieldChange with
        // local id 0, and makes lifecycle owner changes propagate to it.
        setContainedBinding(this.itemWithdrawTask);
        this.lottieAnim.setTag(null);
        setRootTag(roots);
        // This sets the invalidate-all bit, so the first executeBindings pushes the handler to the
        // child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced rather than OR-ed, because the invalidate-all bit already
                // covers every other bit.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so a full rebind reaches both layouts.
        itemWithdrawTask.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here too, because executeBindings drives the
        // child's bindings.
        if (itemWithdrawTask.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable id BR.handler maps to setTask, and any other id returns false so the caller
        // knows it was not consumed.
        if (BR.handler == variableId) {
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
            // Bit 0x2 marks the handler as changed. The next executeBindings reads it through the
            // 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemWithdrawTask.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTaskItem((com.garrilix.walk.databinding.ItemWithdrawTaskNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTaskItem(com.garrilix.walk.databinding.ItemWithdrawTaskNewBinding TaskItem, int fieldId) {
        // Only a whole-object change of the child marks bit 0x1. Other field ids return false and
        // request no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so flags set during this pass trigger a
        // new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WithdrawFragment.ProxyClick task = this.task;
        // The mask 0x6 covers the handler bit and the invalidate-all bit. For example, flags 0x4
        // after construction gives 0x4 & 0x6 = 0x4, so setTask runs, while flags 0x1 from a child
        // change gives 0, so it is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            itemWithdrawTask.setTask(task);
        }
        // The child's bindings are always executed, even when only bit 0x1 was set.
        executeBindingsOn(itemWithdrawTask);
    }
}
