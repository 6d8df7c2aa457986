/*
 * Binds a result screen layout to a ToolScanResultViewModel and a ResultActions click handler. The
 * constructor finds the views through mapBindings, wires two click listeners and calls
 * invalidateAll, after which executeBindings runs from the rebind request. State is shared through
 * mDirtyFlags, guarded by synchronized(this): the setters and the LiveData observer set bits, and
 * executeBindings takes and clears them to decide what to refresh. The text comes from the view
 * model's resultMessage LiveData, observed in local field slot 0. Clicks are routed by source id
 * to whichever handler is set when the click happens.
 */
package com.garrilix.tool.scan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.tool.scan.BR;
import com.garrilix.tool.scan.R;

public class ToolFragmentVoiceResultBindingImpl extends ToolFragmentVoiceResultBinding implements unnamed.ClickHandler2.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings has no include data to resolve.
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array. Slots 1 to 3 hold the tagged
        // views that have expressions, so these start at 4 and the array needs 8 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.shapeView, 5);
        sViewsWithIds.put(R.id.textView4, 6);
        sViewsWithIds.put(R.id.guideline2, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;

    public ToolFragmentVoiceResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 8 is the size of the bindings array: slot 0 for the root plus slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ToolFragmentVoiceResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the resultMessage LiveData, registered
        // as field 0. Views are passed in the parent's parameter order, not by slot index, so any
        // layout change means checking each index here.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (com.hjq.shape.view.ShapeView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (com.hjq.bar.TitleBar) bindings[4]
                , (com.hjq.shape.view.ShapeTextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (com.hjq.shape.view.ShapeTextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once the views are held in fields their tags are cleared, and setRootTag then ties the
        // root back to this binding.
        this.rootLayout.setTag(null);
        this.shapeTextView.setTag(null);
        this.textView.setTag(null);
        this.shapeTextView2.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new unnamed.ClickHandler2(this, 1);
        this.secondClickListener = new unnamed.ClickHandler2(this, 2);
        // Replaces the all-ones initial flags with the single 0x8 bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. executeBindings tests it alone to set the click
                // listeners again, and within the 0xb mask to reread the text.
                mDirtyFlags = 0x8L;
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
        // Any other id returns false, so callers can tell that this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (BR.proxyClick == variableId) {
            setProxyClick((com.garrilix.smzs.ui.fragment.ToolVoiceResultFragment.ResultActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field and is registered in executeBindings. Any
                // other slot reports no change.
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        // Only a whole-object change marks the text dirty. Returning true lets the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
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
        // The flags are copied and cleared under the lock, so changes that arrive during the
        // rebind set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelResultMessage = null;
        java.lang.String viewModelResultMessageGetValue = null;

        // 0xb is 0x8 | 0x2 | 0x1: a full rebind, a new view model or a new resultMessage value.
        // For example, setViewModel sets 0x2. Then 0x2 & 0xb is nonzero, so the text is read
        // again, while 0x2 & 0x8 is zero, so the listeners stay as they are. A proxyClick change
        // (0x4) matches neither mask, because the handler is read at click time.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.resultMessage
                    viewModelResultMessage = viewModel.getResultMessage();
                }
                // Registers slot 0 again against whatever LiveData the current view model returns,
                // or null when there is none, so later value changes reach onChangeLiveData.
                updateLiveDataRegistration(0, viewModelResultMessage);


                if (viewModelResultMessage != null) {
                    // read viewModel.resultMessage.getValue()
                    viewModelResultMessageGetValue = viewModelResultMessage.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The ShapeTextView in slot 3 triggers closeAndRefresh, and the one in slot 2 triggers
            // copyResult.
            this.shapeTextView.setOnClickListener(secondClickListener);
            this.shapeTextView2.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The text is set to null when there is no view model or no LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelResultMessageGetValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.resultMessage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): proxyClick
    flag mapping end*/

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel ViewModel) {
        // The field is stored before the flag is set, so the next executeBindings reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /* Listener Stub Implementations */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        switch (sourceId) {
            case 1: {
                // proxyClick != null
                java.lang.Boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.smzs.ui.fragment.ToolVoiceResultFragment.ResultActions proxyClick = mProxyClick;



                // With no handler set, the click is ignored.
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    // proxyClick.copyResult()
                    proxyClick.copyResult();
                }
                break;
            }
            case 2: {
                // proxyClick != null
                java.lang.Boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.smzs.ui.fragment.ToolVoiceResultFragment.ResultActions proxyClick = mProxyClick;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    // proxyClick.closeAndRefresh()
                    proxyClick.closeAndRefresh();
                }
                break;
            }
        }
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolVoiceResultFragment.ResultActions ProxyClick) {
        // Only the field and the 0x4 bit change. Nothing in executeBindings depends on that bit,
        // because clicks read mProxyClick directly.
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.proxyClick);
        super.requestRebind();
    }
}
