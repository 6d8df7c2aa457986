/*
 * Keeps a status TextView in step with the view model's resultText LiveData. setViewModel,
 * invalidateAll and LiveData change notifications each set a bit in mDirtyFlags under
 * synchronized(this) and request a rebind. executeBindings then takes and clears those bits,
 * re-registers the observer on the current LiveData and writes its value into the text view.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garrilix.smzs.viewmodel.ToolCameraViewModel;
import com.garrilix.tool.scan.ScanConstants;

public class ToolScanningLoadingBindingImpl extends ToolScanningLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout scanningLayout;
    @NonNull
    private final android.widget.TextView statusText;
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public ToolScanningLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots: 0 is the root ConstraintLayout and 1 is the status text. With no id
        // map and no includes, both are found through their binding tags, which the constructor
        // then clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToolScanningLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.scanningLayout = (ConstraintLayout) bindings[0];
        this.scanningLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[1];
        this.statusText.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings pass writes the text even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the view model id is accepted; for any other id nothing is stored and false is
        // returned.
        if (ScanConstants.VIEW_MODEL == variableId) {
            setViewModel((ToolCameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolCameraViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any bits already pending, so a LiveData change flagged just before this
            // call is not lost.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ScanConstants.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
        // Only the whole-object notification marks the text dirty; returning true tells the caller
        // a rebind is needed, while false ignores the change.
        if (fieldId == ScanConstants.ALL) {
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
        synchronized(this) {
            // Copy and clear under the lock, so a change arriving mid-pass sets fresh bits for the
            // next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataResultText = null;
        LiveData data = null;
        com.garrilix.smzs.viewmodel.ToolCameraViewModel viewModel = this.mViewModel;

        // 0x7 covers all three flags, so any change rereads everything: a LiveData change alone
        // leaves 0x1, and 0x1 & 0x7 = 1 enters the block.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.resultText
                    data = viewModel.getResultText();
                }
                // Runs even when data is null, so a previous LiveData stops being observed once
                // the view model is cleared or replaced.
                updateLiveDataRegistration(0, data);


                if (data != null) {
                    // read viewModel.resultText.getValue()
                    dataResultText = (java.lang.String) data.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or no value yet, dataResultText is still null, and null is what
            // reaches the text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, dataResultText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.resultText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
