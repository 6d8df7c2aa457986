/*
 * Drives the withdraw-way dialog: way decides which of tvWx and tvAli is selected, and four click
 * listeners forward to the click handler. setWay sets dirty bit 0x2 and asks for a rebind, while
 * setClickHandler only stores the handler, which the click switch reads on each click. The
 * constructor's invalidateAll sets 0x4, so the first executeBindings applies the selection and
 * attaches the listeners. Later passes caused by setWay only refresh the selection.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BindingIds;
import com.garrilix.answer.R;

import unnamed.ClickDispatcher;

/**
 * Slot 0 is the root; slots 1 to 4 the tagged views. The clicks read their handler when they
 * arrive.
 */
public class DialogPassSelectWithdrawWayBindingImpl extends DialogPassSelectWithdrawWayBinding implements ClickDispatcher.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every bound view is tagged, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public DialogPassSelectWithdrawWayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and four tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogPassSelectWithdrawWayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags that mapBindings used to find these views.
        this.tvWx.setTag(null);
        this.tvAli.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback3 = new ClickDispatcher(this, 3);
        mCallback4 = new ClickDispatcher(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 also falls inside the selection mask 0x6, so the first pass applies the
                // selection even before setWay is called; with way still null, both options stay
                // unselected.
                mDirtyFlags = 0x4L;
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
        // A matched id is cast to the variable's type, so a wrong type throws ClassCastException.
        // Unknown ids return false.
        if (BindingIds.clickHandler == variableId) {
            setClickHandler((com.garrilix.answer.mvvm.ui.dialog.PassSelectWithdrawWayDialog.WithdrawWayClickHandler) variable);
        }
        else if (BindingIds.way == variableId) {
            setWay((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Read when a click arrives, so a new value needs no rebind.
     */
    @Override
    public void setClickHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.PassSelectWithdrawWayDialog.WithdrawWayClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
    }

    @Override
    public void setWay(@Nullable java.lang.Integer Way) {
        // Stores the value before taking the lock. Bit 0x2 is ORed in so other pending bits
        // survive.
        this.mWay = Way;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that way changed, before the rebind is queued.
        notifyPropertyChanged(BindingIds.way);
        // Queues executeBindings. Several setWay calls made before it runs collapse into one pass
        // that reads the latest value.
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
            mDirtyFlags = 0;
        }
        // Reads the value once so both selection checks use the same value.
        java.lang.Integer way = mWay;
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The 0x6 mask matches a setWay change (0x2) or a full rebind (0x4). For example, way
            // = 1 gives tvWx false and tvAli true, while null or 2 clears both. The null check
            // comes first because way == 0 unboxes the value.
            this.tvWx.setSelected(way != null && way == 0);
            this.tvAli.setSelected(way != null && way == 1);
        }
        // Only a full rebind attaches the click listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.tvWx.setOnClickListener(mCallback1);
            this.tvAli.setOnClickListener(mCallback2);
            this.tvCancel.setOnClickListener(mCallback3);
            this.tvConfirm.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Copying the handler to a local means a handler cleared concurrently between the
                // check and the call cannot cause a null dereference.
                com.garrilix.answer.mvvm.ui.dialog.PassSelectWithdrawWayDialog.WithdrawWayClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    // Clicks only forward to the handler; nothing in this class changes way here,
                    // so the selection moves only when setWay is called.
                    clickHandler.onWxSelected();
                }
                break;
            }
            case 2: {
                com.garrilix.answer.mvvm.ui.dialog.PassSelectWithdrawWayDialog.WithdrawWayClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onAliSelected();
                }
                break;
            }
            case 3: {
                com.garrilix.answer.mvvm.ui.dialog.PassSelectWithdrawWayDialog.WithdrawWayClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    // Does nothing when no handler is set.
                    clickHandler.onCancelClick();
                }
                break;
            }
            case 4: {
                com.garrilix.answer.mvvm.ui.dialog.PassSelectWithdrawWayDialog.WithdrawWayClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onConfirmClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): way
        flag 2 (0x4L): null
    flag mapping end*/
}
