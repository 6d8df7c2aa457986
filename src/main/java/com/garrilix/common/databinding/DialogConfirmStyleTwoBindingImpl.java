/*
 * Concrete binding for dialog_confirm_style_two that wires the cancel and confirm buttons to the
 * handler variable. The constructor maps four view slots, builds two click listeners numbered 1
 * and 2 that call back into _internalCallbackOnClick, and marks everything dirty. The first
 * executeBindings attaches those listeners. Later handler changes touch only mHandler, because
 * each click looks up the handler at that moment and calls onCancel or onConfirm. The dirty flags
 * are read and written while synchronized on this.
 */
package com.garrilix.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.BindingIds;
import com.garrilix.common.R;
import com.garrilix.common.dialog.ConfirmTwoDialog;
import com.garrilix.common.generated.callback.OnClickListener;

/**
 * Slot 0 is the root, slots 1 and 2 the cancel and confirm buttons (tagged, they carry the click
 * bindings), slot 3 the title through sViewsWithIds. The clicks read the handler when they arrive.
 */
public class DialogConfirmStyleTwoBindingImpl extends DialogConfirmStyleTwoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title is found by id; the two buttons get slots 1 and 2 from their binding
        // tags, which the constructor then clears.
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public DialogConfirmStyleTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogConfirmStyleTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Source ids 1 and 2 are what _internalCallbackOnClick switches on: 1 calls onCancel, 2
        // calls onConfirm.
        mCallback2 = new OnClickListener(this, 2);
        // Runs after both listeners exist, so the rebind it requests can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2; the handler bit 0x1 is never set, because setHandler marks
                // nothing dirty.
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
        // Any other id returns false, so an unknown variable is reported rather than stored; the
        // cast throws if the object is not a ConfirmButtonHandler.
        if (BindingIds.handler == variableId) {
            setHandler((ConfirmTwoDialog.ConfirmButtonHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The clicks read the handler when they arrive, so a new handler needs no rebind.
     */
    @Override
    public void setHandler(@Nullable ConfirmTwoDialog.ConfirmButtonHandler Handler) {
        this.mHandler = Handler;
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
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.tvCancel.setOnClickListener(mCallback1);
            // Runs only after a full invalidation, so the listeners are attached once per
            // invalidateAll, not on each handler change.
            this.tvConfirm.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // handler
        ConfirmTwoDialog.ConfirmButtonHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // mHandler was copied into a local once, so the null check and the call use the same
        // handler even if setHandler runs meanwhile; an unknown sourceId does nothing.
        switch(sourceId) {
            case 1: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onCancel();
                }
                break;
            }
            case 2: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onConfirm();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
