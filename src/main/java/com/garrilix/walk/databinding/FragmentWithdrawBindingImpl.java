/*
 * Concrete binding for fragment_withdraw that forwards one handler object to two included layouts
 * and routes clicks on the withdraw button to it. A 64-bit dirty mask records what changed:
 * setHandler, invalidateAll and property changes in the included bindings set bits and request a
 * rebind. executeBindings takes and clears the mask, applies only the updates whose bits are set,
 * then flushes both child bindings. The mask is read and written only under synchronized(this),
 * while view updates run outside the lock. The flag table at the end of the class names each bit.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.BR;

import unnamed.ClickHandler;

public class FragmentWithdrawBindingImpl extends FragmentWithdrawBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots; both includes sit inside the view in slot 1 and fill slots 3 and 4,
        // with names, slots and layout ids in matching array order.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
                new String[] {"withdraw_top_layout", "withdraw_bottom_layout"},
                new int[] {3, 4},
                new int[] {R.layout.withdraw_top_layout, R.layout.withdraw_bottom_layout});
        // Views found by id fill slots 5 and 6; slot 0 is the root, and slots 1 and 2 are resolved
        // by mapBindings without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.withdraw_tip_tv, 6);
    }
    /**
     * All bits set, so the binding counts as dirty until the constructor's invalidateAll narrows
     * the mask to 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mClickListener;

    public FragmentWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of tracked children: local field 0 is topLayout and 1 is
        // bottomLayout, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.garrilix.walk.databinding.WithdrawBottomLayoutBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.garrilix.walk.databinding.WithdrawTopLayoutBinding) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the child so changes inside it reach onFieldChange and it is rebound along
        // with this binding.
        setContainedBinding(this.bottomLayout);
        this.contentLayout.setTag(null);
        this.mboundView1 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.topLayout);
        this.withdrawButton.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickHandler(this, 1);
        // Runs after mClickListener exists, because the first rebind (bit 0x8) attaches that
        // listener to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits already set are replaced by 0x8, which
                // alone triggers every update in executeBindings.
                mDirtyFlags = 0x8L;
        }
        topLayout.invalidateAll();
        bottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in either included binding counts too, even when this mask is zero.
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.handler is accepted; any other id returns false and changes nothing.
        if (BR.handler == variableId) {
            setHandler((com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topLayout.setLifecycleOwner(lifecycleOwner);
        bottomLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopLayout((com.garrilix.walk.databinding.WithdrawTopLayoutBinding) object, fieldId);
            case 1 :
                return onChangeBottomLayout((com.garrilix.walk.databinding.WithdrawBottomLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopLayout(WithdrawTopLayoutBinding TopLayout, int fieldId) {
        // Only a BR.base change is recorded; any other field id returns false and leaves the mask
        // untouched.
        if (fieldId == BR.base) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLayout(WithdrawBottomLayoutBinding BottomLayout, int fieldId) {
        if (fieldId == BR.base) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change made while views update sets fresh bits
            // and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick handler = mHandler;
        // 0xc is handler (0x4) plus full invalidation (0x8). After setHandler the mask is 0x4: 0x4
        // & 0xc is nonzero, so both children get the handler, and 0x4 & 0x8 is zero, so the
        // listener is not set again. Bits 0x1 or 0x2 alone skip both branches and only flush the
        // children.
        if ((dirtyFlags & 0xcL) != 0) {
            this.bottomLayout.setTask(handler);
            this.topLayout.setHandler(handler);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.withdrawButton.setOnClickListener(mClickListener);
        }
        // Children run after their variables are set, so they bind with the current handler.
        executeBindingsOn(topLayout);
        executeBindingsOn(bottomLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // The handler is read once into a local, so the check and the call use the same object;
        // when it is null the click does nothing. sourceId is not checked because 1 is the only
        // callback id created.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onGetCoinOrWithdrawClick();
        }
    }
    @Override
    public void setHandler(@Nullable com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick Handler) {
        // The field is written before the bit is set, so a rebind that sees bit 0x4 reads the new
        // handler; notifyPropertyChanged informs observers of BR.handler, and requestRebind
        // schedules executeBindings.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): topLayout.base
        flag 1 (0x2L): bottomLayout.base
        flag 2 (0x4L): handler
        flag 3 (0x8L): null
    flag mapping end*/
}
