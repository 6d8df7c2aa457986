/*
 * Connects three views of a dialog to a swappable click handler. Since no id table is passed,
 * mapBindings fills a four-slot array by view tags. The constructor creates one ClickDispatcher
 * per clickable view, with source ids 1 to 3, and invalidateAll sets flag 0x2. The next
 * executeBindings sees that flag and attaches the dispatchers. Each click then goes to
 * _internalCallbackOnClick, which picks the handler method by source id.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.scan_smzs.ui.dialog.SelectLoginWayDialog;
import com.garrilix.walk.BindingIds;

import unnamed.ClickDispatcher;

/**
 * Slot 0 is the root; slots 1 to 3 the tagged first choice, second choice and cancel views. The
 * clicks read their handler when they arrive.
 */
public class DialogSelectLoginWayBindingImpl extends DialogSelectLoginWayBinding implements ClickDispatcher.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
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
    // dirty flag
    private long mDirtyFlags = -1L;

    public DialogSelectLoginWayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // null in place of an id table: views are found only through their binding tags, and 4
        // covers the root and the three tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }
    private DialogSelectLoginWayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each tagged view's tag is cleared after mapping, as is the root's.
        this.ivCancel.setTag(null);
        this.tvSelectFirst.setTag(null);
        this.tvSelectSecond.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback3 = new ClickDispatcher(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the listener-setup bit; 0x1, the clickHandler bit, is never set,
                // because setClickHandler requests no rebind.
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
        // Any other id returns false; a value of the wrong type fails the cast with
        // ClassCastException.
        if (BindingIds.clickHandler == variableId) {
            setClickHandler((SelectLoginWayDialog.SelectLoginWayClickHandler) variable);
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
    public void setClickHandler(@Nullable SelectLoginWayDialog.SelectLoginWayClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Only invalidateAll sets 0x2, so listeners are attached on the first pass after
            // construction or after a later invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.tvSelectFirst.setOnClickListener(mCallback1);
            this.tvSelectSecond.setOnClickListener(mCallback2);
            this.ivCancel.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Read once into a local so the null check and the call use the same handler even if
        // setClickHandler runs meanwhile.
        SelectLoginWayDialog.SelectLoginWayClickHandler clickHandler = mClickHandler;
        if (clickHandler == null) {
            // With no handler set, clicks are ignored.
            return;
        }
        // Example: mCallback2 was built with source id 2, so a tap on tvSelectSecond arrives as
        // sourceId 2 and calls onSelectSecond; an id outside 1 to 3 does nothing.
        switch(sourceId) {
            case 1: {
                clickHandler.onSelectFirst();
                break;
            }
            case 2: {
                clickHandler.onSelectSecond();
                break;
            }
            case 3: {
                clickHandler.onCancel();
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
