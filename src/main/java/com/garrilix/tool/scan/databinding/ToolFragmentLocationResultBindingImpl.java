/*
 * Connects the location result layout to a ToolScanResultViewModel and a click handler. Setters
 * record what changed as bits in mDirtyFlags and request a rebind, LiveData changes set bits
 * through onFieldChange, and executeBindings consumes the bits to refresh only the affected views.
 * The view model's recordId is shown in mboundView1 and its resultMessage in valueText. Two click
 * listeners are built once and attached on a full pass; they route taps through
 * _internalCallbackOnClick to saveRecord or continueScan. The included title bar is invalidated,
 * checked, given the lifecycle owner and executed together with this binding.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.library_mvvm.R;
import com.garrilix.tool.scan.BR;

public class ToolFragmentLocationResultBindingImpl extends ToolFragmentLocationResultBinding implements unnamed.ClickHandler2.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine slots in the bindings array; slot 4 under the root (index 0) is filled by
        // the included title_bar_white layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {4},
            new int[] {R.layout.title_bar_white});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views looked up by id take slots 5 to 8, matching the indexes cast in the private
        // constructor.
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 5);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 6);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.shapeConstraintLayout4, 7);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView17, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ToolFragmentLocationResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the nine-slot array that the private
        // constructor reads by index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolFragmentLocationResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 3 is the local field count. Ids 0 and 2 are the two LiveData slots and 1 is
        // the title bar, the same ids that onFieldChange switches on.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[6]
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Registers the included title bar binding as a child of this one.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.actionView.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new unnamed.ClickHandler2(this, 1);
        mCallback3 = new unnamed.ClickHandler2(this, 2);
        // Schedules the first full pass, so every view gets its initial text and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x20, rather than OR-ing it in, replaces all earlier bits, including the
            // all-ones starting value. 0x20 alone still passes every mask in executeBindings, so
            // everything is redone.
            mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the setters write them with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar also counts as pending for this binding.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id changes nothing and returns false. A value of the wrong type for
        // a known id fails the cast with ClassCastException.
        if (BR.clickHandler == variableId) {
            setClickHandler((com.garrilix.smzs.ui.fragment.ToolLocationResultFragment.ClickHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.garrilix.smzs.ui.fragment.ToolLocationResultFragment.ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // No mask in executeBindings contains bit 0x10, because the handler is read at tap
            // time in _internalCallbackOnClick.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x29 and 0x2c, so a new view model makes executeBindings re-read
            // and re-register both recordId and resultMessage.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner as this binding, so its LiveData-backed bindings
        // follow the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is recordId and sets bit
        // 0x1, and 2 is resultMessage and sets bit 0x4. Ids outside 0 to 2 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTextLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
            case 2 :
                return onChangeViewModelLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> TextLiveData, int fieldId) {
        // Only a change of the whole value (BR.self) is counted; any other field id returns false
        // and sets no bit.
        if (fieldId == BR.self) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        if (fieldId == BR.self) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLiveData, int fieldId) {
        if (fieldId == BR.self) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under one lock. Setter calls that arrive while this pass
        // runs therefore set fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String valueTextValue = null;
        java.lang.String viewModelRecordIdLiveDataGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRecordIdLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelResultMessageLiveData = null;
        java.lang.String viewModelResultMessageLiveDataGet = null;
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = this.viewModel;

        // 0x2d is the union of 0x29 and 0x2c. It skips both view model reads when only the handler
        // or title bar bits (0x10 or 0x2) are set.
        if ((dirtyFlags & 0x2dL) != 0) {


            // 0x29 covers a full refresh, a new viewModel or a recordId change. For example, a
            // recordId change sets only 0x1, which passes here but fails 0x2c, so valueText is
            // left untouched.
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.recordId
                    viewModelRecordIdLiveData = viewModel.getRecordId();
                }
                // Slot 0 is pointed at the current recordId LiveData, which is null when no view
                // model is set.
                updateLiveDataRegistration(0, viewModelRecordIdLiveData);


                if (viewModelRecordIdLiveData != null) {
                    // read viewModel.recordId.getValue()
                    viewModelRecordIdLiveDataGet = viewModelRecordIdLiveData.getValue();
                }
            }
            // 0x2c covers a full refresh, a new viewModel or a resultMessage change; slot 2 is
            // re-pointed in the same way.
            if ((dirtyFlags & 0x2cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.resultMessage
                        viewModelResultMessageLiveData = viewModel.getResultMessage();
                    }
                    updateLiveDataRegistration(2, viewModelResultMessageLiveData);


                    if (viewModelResultMessageLiveData != null) {
                        // read viewModel.resultMessage.getValue()
                        viewModelResultMessageLiveDataGet = viewModelResultMessageLiveData.getValue();
                    }
                valueTextValue = viewModelResultMessageLiveDataGet;
            }
        }
        // Listeners are set only on a full pass (bit 0x20), which invalidateAll sets.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback2);
            this.actionView.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // With a null view model or a null LiveData value, null is passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelRecordIdLiveDataGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valueTextValue);
        }
        // Runs the included title bar's pending bindings within this same pass.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.garrilix.smzs.ui.fragment.ToolLocationResultFragment.ClickHandler clickHandler = this.clickHandler;



                // The handler is read once into a local; when no handler is set, the tap does
                // nothing.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.saveRecord();
                }
                break;
            }
            case 2: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.garrilix.smzs.ui.fragment.ToolLocationResultFragment.ClickHandler clickHandler = this.clickHandler;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.continueScan();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.recordId
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): viewModel.resultMessage
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): null
    flag mapping end*/
}
