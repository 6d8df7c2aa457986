/*
 * Implements the error-correction binding: it keeps the layout's views in sync with the view
 * model's two LiveData strings and routes three button clicks to the fragment's click proxy.
 * Setters and LiveData observers only set bits in mDirtyFlags and call requestRebind.
 * executeBindings later snapshots and clears those bits and refreshes just the views whose masks
 * match. Bit 0x20 marks a full rebind; invalidateAll sets it during construction, so the first
 * pass also installs the click listeners. The included title-bar binding is invalidated, given the
 * lifecycle owner and executed together with this one.
 */
package com.garrilix.znsm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.example.library_mvvm.R;
import com.example.library_mvvm.databinding.ToolTitleBarBinding;
import com.garrilix.znsm.BR;
import com.garrilix.znsm.ui.fragment.ToolTextErrorCorrectionFragment;
import com.garrilix.znsm.viewmodel.ToolTextErrorCorrectionViewModel;

import unnamed.ClickDispatcher;

/**
 * Acts as the ClickCallback for its own ClickDispatcher listeners, so clicks arrive in
 * _internalCallbackOnClick together with a source id.
 */
public class ToolFragmentErrorCorrectionBindingImpl extends ToolFragmentErrorCorrectionBinding implements ClickDispatcher.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 13 binding slots: 0 is the root, 1 to 5 are views with expressions or
        // listeners, 6 is the included title bar, and 7 to 12 are the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The title bar layout id comes from the library module's R imported above, while the id
        // lookups below name com.garrilix.znsm.R explicitly.
        sIncludes.setIncludes(0, 
            new String[] {"tool_title_bar"},
            new int[] {6},
            new int[] {R.layout.tool_title_bar});
        // Views that carry only an id and no expression are found by id and stored at these
        // indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.znsm.R.id.textView19, 7);
        sViewsWithIds.put(com.garrilix.znsm.R.id.shapeConstraintLayout4, 8);
        sViewsWithIds.put(com.garrilix.znsm.R.id.etInput, 9);
        sViewsWithIds.put(com.garrilix.znsm.R.id.flAd, 10);
        sViewsWithIds.put(com.garrilix.znsm.R.id.textView21, 11);
        sViewsWithIds.put(com.garrilix.znsm.R.id.linearLayoutCompat, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView1;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public ToolFragmentErrorCorrectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 13-slot array from the view tree using the include and id tables
        // above; the private constructor then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ToolFragmentErrorCorrectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots and matches onFieldChange cases 0 to 2. The
        // indices must stay in step with the static tables; for example, bindings[1] is
        // resultTextView, bindings[2] is tvValue and bindings[3] is btnLeft.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (ToolTitleBarBinding) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to locate these views during mapping are cleared now that the views are
        // held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[4];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.hjq.shape.view.ShapeTextView) bindings[5];
        this.mboundView2.setTag(null);
        this.resultTextView.setTag(null);
        this.btnLeft.setTag(null);
        this.tvValue.setTag(null);
        // Registers the included title bar as a child of this binding.
        setContainedBinding(this.toolTitleBar);
        setRootTag(root);
        // listeners
        mCallback10 = new ClickDispatcher(this, 3);
        mCallback9 = new ClickDispatcher(this, 1);
        mCallback11 = new ClickDispatcher(this, 2);
        // Sets the full-rebind bit, so the first executeBindings pass fills every view and
        // installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits, which is enough because 0x20 is part of
                // every mask that executeBindings tests.
                mDirtyFlags = 0x20L;
        }
        toolTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own pending bits first; if there are none, the included title bar may
            // still have work queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell an unused
        // variable from one that was set.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ToolTextErrorCorrectionViewModel) variable);
        }
        else if (BR.proxyClick == variableId) {
            setProxyClick((ToolTextErrorCorrectionFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolTextErrorCorrectionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in both the 0x2a and 0x2c masks, so a new view model makes the next
            // pass re-read and re-register both LiveData. The listeners stay untouched because 0x8
            // & 0x20 is zero.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable ToolTextErrorCorrectionFragment.ProxyClick ProxyClick) {
        this.proxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x10 appears in no mask in executeBindings. The listeners read this.proxyClick
            // at click time, so a new proxy takes effect without refreshing any view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.proxyClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData observers follow this screen's
        // lifecycle.
        toolTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, or slot 0 for the title
        // bar. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolTitleBar((ToolTitleBarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCaption((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolTitleBar(ToolTitleBarBinding ToolTitleBar, int fieldId) {
        // Only a whole-object change (BR._all) marks the slot dirty; any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 falls only under mask 0x2a, so a text-content change refreshes
                    // tvValue alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaption(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCaption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 falls only under mask 0x2c, so a word-count hint change refreshes
                    // resultTextView alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelValue = null;
        java.lang.String viewModelCaptionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCaption = null;
        java.lang.String viewModelValueGetValue = null;
        com.garrilix.znsm.viewmodel.ToolTextErrorCorrectionViewModel viewModel = this.viewModel;

        // 0x2e is the union of the two masks below. For example, after only a text-content change
        // the flags are 0x2: 0x2 & 0x2a is non-zero and 0x2 & 0x2c is zero, so only tvValue is
        // re-read.
        if ((dirtyFlags & 0x2eL) != 0) {


            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        viewModelValue = viewModel.getTextContent();
                    }
                    // Runs even when the view model is null, replacing whatever LiveData slot 1
                    // observed before with the current one or with nothing.
                    updateLiveDataRegistration(1, viewModelValue);


                    if (viewModelValue != null) {
                        // A missing view model or an unset LiveData leaves the string null, and
                        // that null is what the view receives.
                        viewModelValueGetValue = viewModelValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        viewModelCaption = viewModel.getWordCountHint();
                    }
                    updateLiveDataRegistration(2, viewModelCaption);


                    if (viewModelCaption != null) {
                        viewModelCaptionGetValue = viewModelCaption.getValue();
                    }
            }
        }
        // Listeners are set only on a full rebind, since the three dispatchers never change after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback11);
            this.mboundView2.setOnClickListener(mCallback10);
            this.btnLeft.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // The word-count hint is shown in resultTextView, while the text content goes to
            // tvValue below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultTextView, viewModelCaptionGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, viewModelValueGetValue);
        }
        // Runs the included title bar's pending bindings in the same pass.
        executeBindingsOn(toolTitleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxyClick != null
        boolean proxyClickJavaLangObjectNull = false;
        // proxyClick
        com.garrilix.znsm.ui.fragment.ToolTextErrorCorrectionFragment.ProxyClick proxyClick = this.proxyClick;



        // Each case uses the local copy taken above, so a setProxyClick from another thread cannot
        // replace the proxy between the null check and the call. With no proxy, the click is
        // dropped.
        switch(sourceId) {
            case 1: {
                // proxyClick != null
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {




                    // Source 1 comes from mCallback9, which is attached to btnLeft.
                    proxyClick.onIdentifyClick();
                }
                break;
            }
            case 2: {
                // proxyClick != null
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {




                    // Source 2 comes from mCallback11, which is attached to mboundView1.
                    proxyClick.copyText();
                }
                break;
            }
            case 3: {
                // proxyClick != null
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {




                    // Source 3 comes from mCallback10, which is attached to mboundView2.
                    proxyClick.onSaveRecordClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolTitleBar
        flag 1 (0x2L): viewModel.getTextContent()
        flag 2 (0x4L): viewModel.getWordCountHint()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): proxyClick
        flag 5 (0x20L): full rebind
    flag mapping end*/
}
