/*
 * Binds the text result screen. It finds the views, hosts the included white title bar as a child
 * binding, watches two string LiveData values from a ToolScanResultViewModel, and sends three
 * clicks to a ToolTextResultFragment.ProxyClick. Setters and LiveData changes set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, refreshes the
 * texts whose inputs changed, then runs the title bar's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all pass through to the title bar, so the parent and
 * child stay in step.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.library_mvvm.R;
import com.garrilix.tool.scan.BR;

/**
 * Bits in mDirtyFlags: 0x1 record-id LiveData, 0x2 title bar, 0x4 result-message LiveData, 0x8
 * view model, 0x10 proxy, 0x20 full refresh.
 */
public class ToolFragmentTextResultBindingImpl extends ToolFragmentTextResultBinding implements unnamed.ClickHandler2.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten binding slots in total. The root at index 0 includes the title_bar_white layout, and
        // its binding is placed in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {5},
            new int[] {R.layout.title_bar_white});
        // Ids of views without expressions, mapped to slots 6 to 9. The imported R is the library
        // module's R, so these ids spell out the scan module's R.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.nestedScrollView, 6);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 7);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 8);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView17, 9);
    }

    /**
     * The root and mboundView1 have no public field. mboundView1 both shows the record id and
     * takes the save click.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView1;
    /**
     * Three listeners whose ids 1 to 3 select the case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Every bit stays set until the constructor's invalidateAll replaces the value with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ToolFragmentTextResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ToolFragmentTextResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 for the record-id LiveData, 1 for the title bar binding, 2 for
        // the result-message LiveData.
        super(bindingComponent, root, 3
                , (android.widget.FrameLayout) bindings[8]
                , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.core.widget.NestedScrollView) bindings[6]
                , (com.hjq.shape.view.ShapeTextView) bindings[2]
                , (com.hjq.shape.view.ShapeTextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (com.hjq.shape.view.ShapeTextView) bindings[4]
        );
        // Makes the title bar binding report to this one, so its rebind requests go through the
        // parent.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.shapeTextView2.setTag(null);
        this.shapeTextView3.setTag(null);
        this.shapeTextView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickHandler2(this, 1);
        mCallback2 = new unnamed.ClickHandler2(this, 2);
        mCallback3 = new unnamed.ClickHandler2(this, 3);
        // Without this first full pass no listener would be attached, because only bit 0x20
        // reaches the setOnClickListener calls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 alone covers every mask: 0x20 & 0x29 and 0x20 & 0x2c are both non-zero.
            mDirtyFlags = 0x20L;
        }
        // Resets the title bar as well, so a full refresh also reaches the included views.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, because executeBindings runs it.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for ids other than viewModel and proxyClick.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        } else if (BR.proxyClick == variableId) {
            setProxyClick((com.garrilix.smzs.ui.fragment.ToolTextResultFragment.ProxyClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls and the constructor's count of
        // 3.
        switch (localFieldId) {
            case 0:
                return onChangeTextLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
            case 2:
                return onChangeModelLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTextLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> TextLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which no mask in executeBindings tests, so the scheduled pass only runs the
     * title bar's bindings at its end.
     */
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which refreshes only shapeTextView2.
     */
    private boolean onChangeModelLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ModelLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing under the lock keeps changes that arrive during the pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelTextLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelModelLiveData = null;
        java.lang.String viewModelTextLiveDataGetValue = null;
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = mViewModel;
        java.lang.String modelLiveDataValue = null;

        // 0x2d = 0x20 | 0x8 | 0x4 | 0x1, the union of the two text masks.
        if ((dirtyFlags & 0x2dL) != 0) {
            // 0x29 = full refresh | view model | record-id change. Example: a new record id sets
            // 0x1; 0x1 & 0x29 = 0x1, so this branch runs, while 0x1 & 0x2c = 0 leaves the message
            // alone.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        viewModelTextLiveData = viewModel.getRecordId();
                    }
                    // Runs even for a null LiveData, so slot 0 always follows the current view
                    // model.
                    updateLiveDataRegistration(0, viewModelTextLiveData);


                    if (viewModelTextLiveData != null) {
                        viewModelTextLiveDataGetValue = viewModelTextLiveData.getValue();
                    }
            }
            // 0x2c = full refresh | view model | message change.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        viewModelModelLiveData = viewModel.getResultMessage();
                    }
                    // Uses slot 2, not 1, because slot 1 belongs to the title bar.
                    updateLiveDataRegistration(2, viewModelModelLiveData);


                    if (viewModelModelLiveData != null) {
                        modelLiveDataValue = viewModelModelLiveData.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            // shapeTextView3 triggers copy and shapeTextView4 triggers continue; shapeTextView2
            // only displays the message.
            this.shapeTextView3.setOnClickListener(mCallback2);
            this.shapeTextView4.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTextLiveDataGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shapeTextView2, modelLiveDataValue);
        }
        // Runs last on every pass, so the title bar's pending bindings execute together with the
        // parent's.
        executeBindingsOn(titleBar);
    }

    /**
     * Source id 1, from mboundView1. Saves, and is skipped when no proxy is set.
     */
    public final void _internalCallbackOnClick0(int sourceId , android.view.View callbackArg_0) {
        com.garrilix.smzs.ui.fragment.ToolTextResultFragment.ProxyClick proxyClick = mProxyClick;
        boolean proxyClickJavaLangObjectNull = false;

        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        if (proxyClickJavaLangObjectNull) {

            proxyClick.onSaveClick();
        }
    }

    /**
     * Source id 2, from shapeTextView3. Copies text under the same null check.
     */
    public final void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        com.garrilix.smzs.ui.fragment.ToolTextResultFragment.ProxyClick proxyClick = mProxyClick;
        boolean proxyClickJavaLangObjectNull = false;

        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        if (proxyClickJavaLangObjectNull) {

            proxyClick.copyText();
        }
    }

    /**
     * Source id 3, from shapeTextView4. Continues under the same null check.
     */
    public final void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        com.garrilix.smzs.ui.fragment.ToolTextResultFragment.ProxyClick proxyClick = mProxyClick;
        boolean proxyClickJavaLangObjectNull = false;

        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        if (proxyClickJavaLangObjectNull) {

            proxyClick.onContinueClick();
        }
    }

    /**
     * Hands the same owner to the title bar, so LiveData in both bindings is observed under one
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 0x8 is in both text masks, so a new view model refreshes and re-registers both values
     * but leaves the listeners alone.
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in no mask, so the pass it schedules changes no view of this layout. The
     * handlers read mProxyClick at click time.
     */
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolTextResultFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.proxyClick);
        super.requestRebind();
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 1: {
                this._internalCallbackOnClick0(sourceId , view);
                break;
            }
            case 2: {
                this._internalCallbackOnClick1(sourceId , view);
                break;
            }
            case 3: {
                this._internalCallbackOnClick2(sourceId , view);
                break;
            }
        }
    }
}
