/*
 * Wires the security-verification dialog with three click listeners and two text listeners. The
 * click listeners sit on the get-code, cancel and confirm views, and the text listeners write the
 * phone and code inputs back into the view model. Both variables are read only when a click or a
 * text change arrives, so their setters just store the value and never mark anything dirty. The
 * sole dirty bit, 0x4, is set by invalidateAll and makes the first executeBindings attach all
 * listeners once; later passes find no bits and change nothing.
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
 * Slot 0 is the root; slots 1 to 3 the tagged views; slots 4 to 6 the views with ids
 * (sViewsWithIds). The clicks read their handler when they arrive.
 */
public class DialogPassSecurityVerificationBindingImpl extends DialogPassSecurityVerificationBinding implements ClickDispatcher.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views are untagged and reached by id. Their slot numbers drive the casts below;
        // for example, et_code at 5 becomes etCode.
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.et_code, 5);
        sViewsWithIds.put(R.id.tv_count_down_num, 6);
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
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public DialogPassSecurityVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, three tagged views and three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPassSecurityVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags that mapBindings used to find these views, leaving their tags
        // free.
        this.stvGetCode.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        // The numbers 1 to 3 passed here are the source ids the switch in _internalCallbackOnClick
        // uses: 1 for get code, 2 for cancel and 3 for confirm.
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback3 = new ClickDispatcher(this, 3);
        // This call must come after the listeners exist, because the pass it requests attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0x1 and 0x2 belong to the two variables, but neither setter sets them, so
                // only 0x4 ever causes work.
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
        // A matched id is cast to the variable's type, so a value of another type throws
        // ClassCastException. Unknown ids return false.
        if (BindingIds.clickHandler == variableId) {
            setClickHandler((com.garrilix.answer.mvvm.ui.dialog.PassSecurityVerificationDialog.VerificationClickHandler) variable);
        }
        else if (BindingIds.myVm == variableId) {
            setMyVm((com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel) variable);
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
    public void setClickHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.PassSecurityVerificationDialog.VerificationClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
    }

    /**
     * Read when a click arrives, so a new value needs no rebind.
     */
    @Override
    public void setMyVm(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel MyVm) {
        // The text listeners also read this field on every edit, so a view model set later still
        // receives the edits that follow. While it is null, edits are dropped.
        this.mMyVm = MyVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the bits under the lock so a concurrent invalidateAll is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, etPhoneandroidTextAttrChanged);
            // As with the phone field, only the inverse listener is passed; the three nulls mean
            // no before, on or after callbacks. Each edit therefore just reports the new text
            // back.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, etCodeandroidTextAttrChanged);

            // The click listeners are attached only on the full-rebind bit. Replacing
            // mClickHandler later needs no reattach because each click reads the field.
            this.stvGetCode.setOnClickListener(mCallback1);
            this.tvCancel.setOnClickListener(mCallback2);
            this.tvConfirm.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Copying the handler to a local means a handler cleared on another thread between
                // the check and the call cannot cause a null dereference.
                com.garrilix.answer.mvvm.ui.dialog.PassSecurityVerificationDialog.VerificationClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    // Only get-code receives the clicked view; the cancel and confirm calls take
                    // no arguments.
                    clickHandler.onGetCodeClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.garrilix.answer.mvvm.ui.dialog.PassSecurityVerificationDialog.VerificationClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    // Does nothing when no handler is set.
                    clickHandler.onCancelClick();
                }
                break;
            }
            case 3: {
                com.garrilix.answer.mvvm.ui.dialog.PassSecurityVerificationDialog.VerificationClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onConfirmClick();
                }
                break;
            }
        }
    }
    /**
     * Runs on each text change of etPhone. It reads the view model at that moment and, if one is
     * set, passes the field's text as a string to setValue on getCaptchaData(); with no view model
     * the edit is not stored.
     */
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = () -> { com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel vm = mMyVm; if (vm != null) vm.getCaptchaData().setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone)); };
    /**
     * Does the same for etCode, writing the text through getTokenData().
     */
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = () -> { com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel vm = mMyVm; if (vm != null) vm.getTokenData().setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode)); };
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): myVm
        flag 2 (0x4L): null
    flag mapping end*/
}
