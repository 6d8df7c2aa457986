/*
 * Implements the old-picture result binding: it fills the views in the constructor, shows the view
 * model's text LiveData on shapeTextView2, and routes three button clicks to the current
 * ProxyClick. Setters and the LiveData callback set bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings takes and clears those bits and runs only the branches whose
 * masks match. The included white title bar is a child binding that is invalidated, checked for
 * pending work, given the lifecycle owner and executed along with this one.
 */
package com.garrilix.tool.scan.databinding;

import androidx.databinding.ViewDataBinding;

public class ToolFragmentOldPictureResultBindingImpl extends ToolFragmentOldPictureResultBinding implements unnamed.ClickHandler2.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        // Nine slots match the count passed to mapBindings; the title_bar_white layout included
        // under root slot 0 goes to slot 4 and becomes titleBar.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"title_bar_white"}, new int[]{4}, new int[]{com.example.library_mvvm.R.layout.title_bar_white});
        // Views found by id fill slots 5 to 8 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flTranslucent, 5);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.imageParallelView, 6);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 7);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.bottomLay, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @androidx.annotation.NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView1;
    /**
     * The three click stubs are fixed objects; each one resolves mProxyClick only when clicked.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback5;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback6;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ToolFragmentOldPictureResultBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolFragmentOldPictureResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Two observable slots, matching onFieldChange: slot 0 for the text LiveData registered in
        // executeBindings and slot 1 for the title bar.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (com.garrilix.smzs.ui.view.ImageParallelView) bindings[6]
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            );
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 has no public field and is kept here to receive the onSaveAlbumClick
        // listener.
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.shapeTextView1.setTag(null);
        this.shapeTextView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new unnamed.ClickHandler2(this, 2);
        mCallback6 = new unnamed.ClickHandler2(this, 3);
        mCallback7 = new unnamed.ClickHandler2(this, 1);
        // Sets 0x20 so the first pass attaches the listeners and fills shapeTextView2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in both masks used by executeBindings, so assigning it alone reruns
                // every branch.
                mDirtyFlags = 0x20L;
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
        // Pending work in the included title bar counts as pending for this binding.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable)  {
        // Unknown ids return false; for known ids the value is cast, so a wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (com.garrilix.tool.scan.ScanConstants.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (com.garrilix.tool.scan.ScanConstants.fragment == variableId) {
            setFragment((com.garrilix.smzs.ui.fragment.ToolOldPictureResultFragment) variable);
        }
        else if (com.garrilix.tool.scan.ScanConstants.click == variableId) {
            setProxyClick((com.garrilix.smzs.ui.fragment.ToolOldPictureResultFragment.ProxyClick) variable);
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
            // 0x4 is in mask 0x25, so the next pass re-reads viewModel.getText() and moves the
            // slot 0 observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.garrilix.tool.scan.ScanConstants.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@androidx.annotation.Nullable com.garrilix.smzs.ui.fragment.ToolOldPictureResultFragment Fragment) {
    }
    @Override
    public void setProxyClick(@androidx.annotation.Nullable com.garrilix.smzs.ui.fragment.ToolOldPictureResultFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // 0x10 is in no executeBindings mask; clicks read mProxyClick at click time, so a new
            // handler needs no view work.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.garrilix.tool.scan.ScanConstants.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // Returns true only for whole-object changes on slot 0 or 1, which asks the base class for
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(androidx.lifecycle.MutableLiveData<java.lang.String> Text, int fieldId) {
        if (fieldId == com.garrilix.tool.scan.ScanConstants._all) {
            synchronized(this) {
                // 0x1 is in mask 0x25, so a new text value refreshes shapeTextView2.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        if (fieldId == com.garrilix.tool.scan.ScanConstants._all) {
            synchronized(this) {
                // 0x2 matches no mask; the title bar refreshes itself through executeBindingsOn at
                // the end of each pass.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any change that arrives during the pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextValue = null;
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelText = null;

        // 0x25 combines invalidate-all 0x20, view model 0x4 and text change 0x1; for example, a
        // text update sets 0x1, and 0x1 & 0x25 = 0x1, so the text is re-read.
        if ((dirtyFlags & 0x25L) != 0) {


                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
                // With a null view model this registers null, dropping any observer left on the
                // previous text LiveData.
                updateLiveDataRegistration(0, viewModelText);


                if (viewModelText != null) {
                    // read viewModel.text.getValue()
                    viewModelTextValue = viewModelText.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback7);
            this.shapeTextView1.setOnClickListener(mCallback6);
            this.shapeTextView2.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // A null view model or null LiveData value leaves viewModelTextValue null, and it is
            // passed to setText as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shapeTextView2, viewModelTextValue);
        }
        // Runs the included title bar's own bindings after this binding's views.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // Holds 1 when a handler is set; with none, the click does nothing.
        int androidxDatabindingViewDataBindingSafeUnboxProxyClickNull = 0;

        switch(sourceId) {
            case 1: {
                androidxDatabindingViewDataBindingSafeUnboxProxyClickNull = ((mProxyClick != null) ? 1 : 0);
                if (androidxDatabindingViewDataBindingSafeUnboxProxyClickNull != 0) {
                    mProxyClick.onSaveAlbumClick();
                }
                break;
            }
            case 2: {
                androidxDatabindingViewDataBindingSafeUnboxProxyClickNull = ((mProxyClick != null) ? 1 : 0);
                if (androidxDatabindingViewDataBindingSafeUnboxProxyClickNull != 0) {
                    mProxyClick.onSaveClick();
                }
                break;
            }
            case 3: {
                androidxDatabindingViewDataBindingSafeUnboxProxyClickNull = ((mProxyClick != null) ? 1 : 0);
                if (androidxDatabindingViewDataBindingSafeUnboxProxyClickNull != 0) {
                    mProxyClick.onContinueClick();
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
        flag 2 (0x4L): viewModel
        flag 4 (0x10L): proxyClick
        flag 5 (0x20L): null
    flag mapping end*/
}
