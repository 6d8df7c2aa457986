/*
 * Connects the dialog's confirm button to the bindable skip handler. The constructor maps seven
 * slots and builds a single ClickHandler with this binding as its callback and source id 1. The
 * first executeBindings pass, forced by invalidateAll, attaches that ClickHandler to the button.
 * When a click reaches _internalCallbackOnClick, the current dialog field is read, so replacing
 * the handler through setDialog never requires the listener to be attached again.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.BindingIds;
import com.garrilix.walk.R;

public class DialogBaiMoneyOverBindingImpl extends DialogBaiMoneyOverBinding implements unnamed.ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids fill slots 2 to 6; slot 0 is the root layout and slot 1 the confirm button, and both
        // are found through binding tags instead of ids.
        sViewsWithIds.put(R.id.scl_main, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_count_down, 5);
        sViewsWithIds.put(R.id.fl_ad_container, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView confirmButton;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public DialogBaiMoneyOverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the confirm button and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogBaiMoneyOverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.confirmButton.setTag(null);
        setRootTag(root);
        // Built after the views are mapped and before invalidateAll, so the first pass has a
        // listener to attach.
        clickListener = new unnamed.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only one executeBindings tests, so only a full invalidation
                // attaches the listener.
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
        // Any other id returns false and leaves the handler unchanged.
        if (BindingIds.dialog == variableId) {
            setDialog((com.garrilix.jxjb.ui.dialog.BaiMoneyOverDialog.SkipClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.garrilix.jxjb.ui.dialog.BaiMoneyOverDialog.SkipClickHandler Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            // Marks the handler bit, which causes no view update because executeBindings ignores
            // 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A handler change alone gives 0x1 & 0x2 = 0, so the listener is not set again; the
        // listener does not depend on the handler, which is read on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.confirmButton.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // Read the field once, so the null check and the call use the same handler even if
        // setDialog runs in between.
        com.garrilix.jxjb.ui.dialog.BaiMoneyOverDialog.SkipClickHandler dialog = this.dialog;



        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {


            // With no handler set, a click is ignored.
            dialog.onClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
