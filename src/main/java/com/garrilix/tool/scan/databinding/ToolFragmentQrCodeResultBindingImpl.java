/*
 * Implements the QR-code result binding by recording changed inputs as bits in mDirtyFlags and
 * applying only the matching view updates in executeBindings. Setters and LiveData callbacks set
 * bits and request a rebind. executeBindings takes and clears the bits under the lock and re-reads
 * viewModel.getResultMessage() into resultText when needed. On a full refresh it also sets the
 * button's listener, and on every pass it runs the included title bar binding. Button clicks
 * return through _internalCallbackOnClick, which calls the current proxy.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.tool.scan.BR;

import unnamed.ClickHandler2;

public class ToolFragmentQrCodeResultBindingImpl extends ToolFragmentQrCodeResultBinding implements ClickHandler2.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: root at 0, resultText at 1, actionButton at 2, and the included
        // title bar at 3. setIncludes places that include inside the view in slot 0, with the
        // given tag and layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_transparent_black"},
            new int[] {3},
            new int[] {com.example.library_mvvm.R.layout.title_bar_transparent_black});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolFragmentQrCodeResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolFragmentQrCodeResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked, matching the cases in onFieldChange: id 0 for the title
        // bar binding and id 1 for the result LiveData.
        super(bindingComponent, root, 2
            , (com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultText.setTag(null);
        this.actionButton.setTag(null);
        setContainedBinding(this.titleBarBinding);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler2(this, 1);
        // Runs last, after every final field above is assigned, so the first scheduled pass sees a
        // complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value. 0x10 is the
                // full-refresh bit and both masks in executeBindings include it, so the next pass
                // re-reads the text and reattaches the listener. The title bar keeps its state in
                // its own binding, so it is invalidated separately.
                mDirtyFlags = 0x10L;
        }
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included title bar also counts, since executeBindings runs that
        // binding as part of this one.
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than viewModel or proxyClick returns false and leaves every variable
        // unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (BR.proxyClick == variableId) {
            setProxyClick((com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in the 0x16 mask, so the next pass reads the message from the new view
            // model. With a null view model, null text is passed to the view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment.ProxyClick ProxyClick) {
        this.proxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x8 is tested by no mask in executeBindings; a new proxy still takes effect
            // because the click callback reads the field at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.proxyClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title bar's LiveData bindings observe the same lifecycle owner
        // as this binding.
        titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a field was registered under: 1 is registered by
        // updateLiveDataRegistration in executeBindings, and 0 belongs to the title bar.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) object, fieldId);
            case 1 :
                return onChangeResultText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding TitleBar, int fieldId) {
        // Bit 0x1 is in no executeBindings mask; the title bar is executed on every pass
        // regardless.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultText(androidx.lifecycle.MutableLiveData<java.lang.String> ResultText, int fieldId) {
        // LiveData updates arrive with fieldId BR._all. Bit 0x2 is in the 0x16 mask but not in
        // 0x10, so only the text is refreshed, never the listener.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock means a change landing mid-pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String resultTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> resultText = null;
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = this.viewModel;

        // 0x16 joins the full-refresh, view model and result LiveData bits. Example: after
        // setViewModel the flags are 0x4; 0x4 & 0x16 is nonzero, so the text is refreshed, while
        // 0x4 & 0x10 is zero, so the listener is left alone.
        if ((dirtyFlags & 0x16L) != 0) {



                if (viewModel != null) {
                    // read viewModel.resultMessage
                    resultText = viewModel.getResultMessage();
                }
                // Runs even when the read gave null, which drops the observer on the previous view
                // model's LiveData in slot 1.
                updateLiveDataRegistration(1, resultText);


                if (resultText != null) {
                    // read viewModel.resultMessage.getValue()
                    resultTextGetValue = resultText.getValue();
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultText, resultTextGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionButton.setOnClickListener(mCallback1);
        }
        // The included binding is executed after this binding's own views, on every pass whatever
        // the flags.
        executeBindingsOn(titleBarBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment.ProxyClick proxyClick = this.proxyClick;
        boolean proxyClickJavaLangObjectNull = false;



        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        if (proxyClickJavaLangObjectNull) {





            proxyClick.toCopy();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): resultText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): proxyClick
        flag 4 (0x10L): null
    flag mapping end*/
}
