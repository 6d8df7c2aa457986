/*
 * Binds a result screen's views to four LiveData values from a view model and sends three button
 * clicks to a handler object. Setters and LiveData change callbacks only set bits in a shared
 * dirty mask under the object lock, then request a rebind. executeBindings later takes and clears
 * that mask, re-reads only the LiveData whose bits are set, and writes the matching views' text,
 * visibility and listeners. An included title bar binding is invalidated, checked, given the
 * lifecycle owner and rebound together with this one.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ToolFragmentAnimalResultBindingImpl extends ToolFragmentAnimalResultBinding implements unnamed.ClickHandler2.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has 12 view slots, matching the mapBindings call. The included title bar fills
        // slot 6 and is nested in root slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {6},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        // Views found by resource id go to slots 7 to 11. Slots 0 to 5 are views that carry
        // binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.nestedScrollView, 7);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 8);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.titleLayout, 9);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 10);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView17, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 1, a text view bound to model.getRecordId() that also receives the first click
     * callback.
     */
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each callback wraps this object and a source id, and _internalCallbackOnClick switches on
     * that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ToolFragmentAnimalResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ToolFragmentAnimalResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, ids 0 to 4, which onFieldChange and
        // updateLiveDataRegistration use.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[10]
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            );
        // Registers the title bar as a child binding so its pending work is run from this binding.
        this.setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to find these views while mapping, so the tag is free once binding
        // has finished.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.shareButton.setTag(null);
        this.shareTextView.setTag(null);
        this.subtitleView.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new unnamed.ClickHandler2(this, 3);
        // Source ids 1, 2 and 3 map to the save-record, share and continue actions in
        // _internalCallbackOnClick.
        mCallback1 = new unnamed.ClickHandler2(this, 1);
        mCallback2 = new unnamed.ClickHandler2(this, 2);
        // Sets up a full first pass, so the listeners are attached on the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the flags. Bit 0x80 is inside every mask that
                // executeBindings tests, so one pass rewrites every view and reattaches the
                // listeners.
                mDirtyFlags = 0x80L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts, because executeBindings rebinds it
        // too.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The constants are compared as given. A non-matching id returns false so other bindings
        // can claim the variable, and a value of the wrong type throws ClassCastException at the
        // cast.
        if (com.garrilix.tool.scan.ScanConstants.THIRTY == variableId) {
            setModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (com.garrilix.tool.scan.ScanConstants.THREE == variableId) {
            setProxyClick((com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x20 is in all four LiveData masks. A new model therefore makes the next pass
            // re-fetch and re-register every LiveData it exposes.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.garrilix.tool.scan.ScanConstants.THIRTY);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment.ActionHandler ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x40 is never tested in executeBindings. Clicks read mProxyClick at click time,
            // so the new handler works without a view update.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.garrilix.tool.scan.ScanConstants.THREE);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the title bar's own LiveData observers follow the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change matters and a rebind is needed. Unknown
        // ids return false and are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelModelLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
            case 2 :
                return onChangeModelSubtitleLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelVisibilityLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelTitleLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelModelLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ModelModelLiveData, int fieldId) {
        // Only the field id held by ScanConstants.ZERO marks the slot dirty. Other field ids leave
        // the flags unchanged.
        if (fieldId == com.garrilix.tool.scan.ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        if (fieldId == com.garrilix.tool.scan.ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitleLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSubtitleLiveData, int fieldId) {
        if (fieldId == com.garrilix.tool.scan.ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibilityLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelVisibilityLiveData, int fieldId) {
        if (fieldId == com.garrilix.tool.scan.ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitleLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTitleLiveData, int fieldId) {
        if (fieldId == com.garrilix.tool.scan.ScanConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean ProxyClickJavaLangObjectNull = false;
        // Copied to a local so that a setProxyClick on another thread cannot change the handler
        // between the null check and the call.
        com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment.ActionHandler ProxyClick = mProxyClick;



        // With no handler set, every click is dropped silently.
        ProxyClickJavaLangObjectNull = (ProxyClick) != (null);
        if (ProxyClickJavaLangObjectNull) {




            // Any source id other than 1, 2 or 3 does nothing.
            switch(sourceId) {
                case 1: {
                    ProxyClick.onSaveRecordClick();
                    break;
                }
                case 2: {
                    ProxyClick.onShareClick();
                    break;
                }
                case 3: {
                    ProxyClick.onContinueClick();
                    break;
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock. Changes that arrive during this pass set
        // fresh bits and cause another pass, so none is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelModelLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelVisibilityLiveData = null;
        int visibilityVisibilityViewGONEViewVISIBLE = 0;
        // This reads the model once. If it is null, every LiveData stays null, the registrations
        // below are dropped and the views get null text.
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelModelLiveData = null;
        boolean visibilityLiveDataGetValueJavaLangObjectNull = false;
        java.lang.Boolean modelVisibilityLiveDataGetValue = null;
        java.lang.String modelSubtitleLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelSubtitleLiveData = null;
        java.lang.String modelTitleLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTitleLiveData = null;

        // 0xbd covers bits 0, 2, 3, 4, 5 and 7, which are the four LiveData bits plus the model
        // and full-refresh bits. Only the proxy-click bit 0x40 skips this block.
        if ((dirtyFlags & 0xbdL) != 0) {


            // For example, if only getRecordId's LiveData changes, the flags are 0x1. That passes
            // 0xa1 and fails 0xa4, 0xa8 and 0xb0, so only mboundView1 is rewritten.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (model != null) {
                        // read model.modelLiveData
                        modelModelLiveData = model.getRecordId();
                    }
                    // Points observable slot 0 at the current LiveData, which replaces the
                    // observer on any earlier one. A null value removes the observation.
                    updateLiveDataRegistration(0, modelModelLiveData);


                    if (modelModelLiveData != null) {
                        // read model.modelLiveData.getValue()
                        modelModelLiveDataGetValue = modelModelLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (model != null) {
                        // read model.subtitleLiveData
                        modelSubtitleLiveData = model.getProbabilityText();
                    }
                    updateLiveDataRegistration(2, modelSubtitleLiveData);


                    if (modelSubtitleLiveData != null) {
                        // read model.subtitleLiveData.getValue()
                        modelSubtitleLiveDataGetValue = modelSubtitleLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (model != null) {
                        // read model.visibilityLiveData
                        modelVisibilityLiveData = model.getDeleteState();
                    }
                    updateLiveDataRegistration(3, modelVisibilityLiveData);


                    if (modelVisibilityLiveData != null) {
                        // read model.visibilityLiveData.getValue()
                        modelVisibilityLiveDataGetValue = modelVisibilityLiveData.getValue();
                    }


                    // read safeUnbox(model.visibilityLiveData.getValue())
                    visibilityLiveDataGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(modelVisibilityLiveDataGetValue);
                // safeUnbox treats a null Boolean as false. Null or false therefore hides
                // shareButton with GONE, and only true shows it.
                if((dirtyFlags & 0xa8L) != 0) {
                    if(visibilityLiveDataGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read safeUnbox(model.visibilityLiveData.getValue()) ? View.VISIBLE : View.GONE
                    visibilityVisibilityViewGONEViewVISIBLE = ((visibilityLiveDataGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (model != null) {
                        // read model.titleLiveData
                        modelTitleLiveData = model.getShareText();
                    }
                    updateLiveDataRegistration(4, modelTitleLiveData);


                    if (modelTitleLiveData != null) {
                        // read model.titleLiveData.getValue()
                        modelTitleLiveDataGetValue = modelTitleLiveData.getValue();
                    }
            }

        }
        // The listeners are attached only on a full refresh, because they are final and never
        // change afterwards.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.shareButton.setOnClickListener(mCallback2);
            this.tvSave.setOnClickListener(mCallback3);
        }
        // Each view write uses the same mask as its read above, so a view is written only when its
        // value was just re-read.
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelModelLiveDataGetValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // shareButton's visibility follows getDeleteState's value.
            this.shareButton.setVisibility(visibilityVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareTextView, modelTitleLiveDataGetValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, modelSubtitleLiveDataGetValue);
        }
        // Runs any pending work in the title bar after this binding's own views are written.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.modelLiveData
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): model.subtitleLiveData
        flag 3 (0x8L): model.visibilityLiveData
        flag 4 (0x10L): model.titleLiveData
        flag 5 (0x20L): model
        flag 6 (0x40L): proxyClick
        flag 7 (0x80L): click listeners
        flag 8 (0x100L): !safeUnbox(model.visibilityLiveData.getValue())
        flag 9 (0x200L): safeUnbox(model.visibilityLiveData.getValue())
    flag mapping end*/
}
