/*
 * Binds the body-result screen's views to a ToolScanResultViewModel, a ToolMoreBodyResultFragment,
 * that fragment's ClickHandler and an included title bar binding. Setters and LiveData change
 * callbacks set bits in mDirtyFlags under the object lock and request a rebind. executeBindings
 * then takes and clears those bits and refreshes only the views whose masks match. The view
 * model's text LiveData fills tvSave, and the fragment's name, confidence and visible LiveData
 * fill secondText, firstText and the visibility of three text views. Clicks on tvNext and tvSave
 * go through ClickHandler2 stubs into _internalCallbackOnClick, which calls the current handler.
 */
package com.garrilix.tool.scan.databinding;

import androidx.databinding.ViewDataBinding;

public class ToolFragmentMoreBodyResultBindingImpl extends ToolFragmentMoreBodyResultBinding implements unnamed.ClickHandler2.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        // Sized to 13 to match the slot count passed to mapBindings; the
        // title_bar_transparent_black layout included under the root (slot 0) lands in slot 6 and
        // becomes the titleBar binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"title_bar_transparent_black"}, new int[]{6}, new int[]{com.example.library_mvvm.R.layout.title_bar_transparent_black});
        // Maps the views found by id to slots 7 to 12 of the bindings array, which the private
        // constructor casts into the matching fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flTranslucent, 7);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivBg, 8);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 9);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.bodyRecyclerView, 10);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 11);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.guideline2, 12);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click stubs are created once in the constructor and attached in executeBindings; the handler
     * they call is looked up only at click time.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback2;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ToolFragmentMoreBodyResultBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // mapBindings walks the root view tree and returns a 13-slot array of views and included
        // bindings, which the private constructor unpacks by index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMoreBodyResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 5 is the number of observable slots, matching the five cases in onFieldChange: 0, 2,
        // 3 and 4 are LiveData registered in executeBindings, and 1 is the title bar.
        super(bindingComponent, root, 5
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            );
        // Once the bound views are located their tags are cleared; setContainedBinding registers
        // titleBar as a child binding of this one.
        this.labelText.setTag(null);
        setContainedBinding(this.titleBar);
        this.firstText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondText.setTag(null);
        this.tvNext.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new unnamed.ClickHandler2(this, 2);
        mCallback3 = new unnamed.ClickHandler2(this, 1);
        // Marks everything dirty so the first executeBindings pass fills every view and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 is part of every mask tested in executeBindings,
                // so this single bit makes each branch run and replaces any partial flags.
                mDirtyFlags = 0x100L;
        }
        // The included title bar keeps its own flags, so it is invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included title bar counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable)  {
        // Returns false for an unknown variable id so the caller can tell the id is not used by
        // this layout; a value of the wrong type for a known id throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (com.garrilix.tool.scan.ScanConstants.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (com.garrilix.tool.scan.ScanConstants.fragment == variableId) {
            setFragment((com.garrilix.smzs.ui.fragment.ToolMoreBodyResultFragment) variable);
        }
        else if (com.garrilix.tool.scan.ScanConstants.click == variableId) {
            setClickHandler((com.garrilix.smzs.ui.fragment.ToolMoreBodyResultFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in mask 0x121, so the next pass re-reads viewModel.getText() and
            // re-registers its observer.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.garrilix.tool.scan.ScanConstants.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@androidx.annotation.Nullable com.garrilix.smzs.ui.fragment.ToolMoreBodyResultFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x40 is in masks 0x144, 0x148 and 0x150, so a new fragment makes the next pass
            // re-read its name, visible and confidence LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.garrilix.tool.scan.ScanConstants.fragment);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@androidx.annotation.Nullable com.garrilix.smzs.ui.fragment.ToolMoreBodyResultFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x80 appears in no executeBindings mask: the click stubs read mClickHandler when a
            // click happens, so a new handler needs no view update.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.garrilix.tool.scan.ScanConstants.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // localFieldId is the slot an observed object was registered under (0, 2, 3 and 4 in
        // executeBindings); returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) object, fieldId);
            case 2 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        // Only a whole-object change (_all) marks slot 0 dirty, and any other field id schedules
        // nothing; bit 0x1 is in mask 0x121, so tvSave's text is refreshed from the view model's
        // text.
        if (fieldId == com.garrilix.tool.scan.ScanConstants._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding TitleBar, int fieldId) {
        if (fieldId == com.garrilix.tool.scan.ScanConstants._all) {
            synchronized(this) {
                // 0x2 is in no executeBindings mask; the title bar's views are refreshed by
                // executeBindingsOn(titleBar) at the end of every pass.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == com.garrilix.tool.scan.ScanConstants._all) {
            synchronized(this) {
                // Bit 0x4 is in mask 0x144, so it refreshes secondText with the fragment's name
                // value.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Flag, int fieldId) {
        if (fieldId == com.garrilix.tool.scan.ScanConstants._all) {
            synchronized(this) {
                // Bit 0x8 is in mask 0x148, so it recomputes the visibility of labelText,
                // firstText and secondText.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(androidx.lifecycle.MutableLiveData<java.lang.String> Description, int fieldId) {
        if (fieldId == com.garrilix.tool.scan.ScanConstants._all) {
            synchronized(this) {
                // Bit 0x10 is in mask 0x150, so it refreshes firstText with the fragment's
                // confidence value.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title bar gets the same owner so its LiveData observers follow the same
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives mid-pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextValue = null;
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = mViewModel;
        com.garrilix.smzs.ui.fragment.ToolMoreBodyResultFragment fragment = mFragment;
        java.lang.String fragmentConfidenceValue = null;
        java.lang.String fragmentNameValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentConfidence = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentName = null;
        int fragmentVisibleViewVISIBLEViewGONE = 0;
        boolean fragmentVisibleGetValue = false;

        // 0x121 combines invalidate-all 0x100, viewModel 0x20 and viewModel text 0x1; for example,
        // after setViewModel only 0x20 is set, and 0x20 & 0x121 is nonzero, so this block runs.
        if ((dirtyFlags & 0x121L) != 0) {


                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
                // Runs even when viewModelText is null, which drops the earlier observer on slot 0
                // so a replaced or null view model is no longer watched.
                updateLiveDataRegistration(0, viewModelText);


                if (viewModelText != null) {
                    // read viewModel.text.getValue()
                    viewModelTextValue = viewModelText.getValue();
                }
        }
        // 0x15c is the union of the inner masks 0x144, 0x148 and 0x150, so the outer test skips
        // the fragment reads only when none of those bits is set.
        if ((dirtyFlags & 0x15cL) != 0) {

                // For example, a new name value sets only 0x4: 0x4 & 0x144 is nonzero, but 0x4 &
                // 0x148 and 0x4 & 0x150 are zero, so only the name is re-read.
                if ((dirtyFlags & 0x144L) != 0) {
                    if (fragment != null) {
                        // read fragment.name
                        fragmentName = fragment.getItemName();
                    }
                    updateLiveDataRegistration(2, fragmentName);

                    if (fragmentName != null) {
                        // read fragment.name.getValue()
                        fragmentNameValue = fragmentName.getValue();
                    }
                }
                if ((dirtyFlags & 0x148L) != 0) {
                    if (fragment != null) {
                        // read fragment.visible
                        fragmentVisible = fragment.getItemVisible();
                    }
                    updateLiveDataRegistration(3, fragmentVisible);

                    // read fragment.visible.getValue()
                    fragmentVisibleGetValue = ViewDataBinding.safeUnbox(fragmentVisible != null ? fragmentVisible.getValue() : null);
                    if(fragmentVisibleGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                    // read fragment.visible.getValue() ? View.VISIBLE : View.GONE
                    fragmentVisibleViewVISIBLEViewGONE = ((fragmentVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x150L) != 0) {
                    if (fragment != null) {
                        // read fragment.confidence
                        fragmentConfidence = fragment.getItemConfidence();
                    }
                    updateLiveDataRegistration(4, fragmentConfidence);

                    if (fragmentConfidence != null) {
                        // read fragment.confidence.getValue()
                        fragmentConfidenceValue = fragmentConfidence.getValue();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x148L) != 0) {

            // All three views share one visibility value, computed in the fragment.visible block
            // under the same 0x148 mask, so the value is always computed before it is used here.
            this.labelText.setVisibility(fragmentVisibleViewVISIBLEViewGONE);
            this.firstText.setVisibility(fragmentVisibleViewVISIBLEViewGONE);
            this.secondText.setVisibility(fragmentVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, fragmentConfidenceValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, fragmentNameValue);
        }
        // Listeners are attached only on a full invalidate, since the stubs are fixed objects
        // built in the constructor.
        if ((dirtyFlags & 0x100L) != 0) {

            this.tvNext.setOnClickListener(mCallback2);
            this.tvSave.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSave, viewModelTextValue);
        }
        // Runs the included title bar's pending bindings in the same pass, after this binding's
        // own views.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // Holds 1 when a handler is present; with no handler the click is ignored rather than
        // throwing.
        int androidxDatabindingViewDataBindingSafeUnboxClickHandlerNull = 0;

        switch(sourceId) {
            case 1: {
                androidxDatabindingViewDataBindingSafeUnboxClickHandlerNull = ((mClickHandler != null) ? 1 : 0);
                if (androidxDatabindingViewDataBindingSafeUnboxClickHandlerNull != 0) {
                    mClickHandler.onSaveClick();
                }
                break;
            }
            case 2: {
                androidxDatabindingViewDataBindingSafeUnboxClickHandlerNull = ((mClickHandler != null) ? 1 : 0);
                if (androidxDatabindingViewDataBindingSafeUnboxClickHandlerNull != 0) {
                    mClickHandler.onBackClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): fragment.name
        flag 3 (0x8L): fragment.visible
        flag 4 (0x10L): fragment.confidence
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): fragment
        flag 7 (0x80L): clickHandler
        flag 8 (0x100L): null
        flag 9 (0x200L): fragment.visible.getValue() is false
        flag 10 (0x400L): fragment.visible.getValue() is true
    flag mapping end*/
}
