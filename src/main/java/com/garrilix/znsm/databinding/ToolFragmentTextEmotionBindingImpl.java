/*
 * Binds the text-emotion layout to a ToolTextEmotionViewModel and a ProxyClick handler. The view
 * model's three string LiveData (wordCountHint, textContent, outputText) are observed as local
 * fields 1 to 3 and written into tvTitle, tvTopText and tvBottomText. Each has its own dirty bit,
 * so one changed value rewrites only its own TextView. A full invalidation (0x40) also attaches
 * the three click listeners: btnConfirm goes to identifyEmotion, mboundView1 to copyText and
 * mboundView4 to saveRecord. The included title bar binding is invalidated, given the lifecycle
 * owner and executed along with this one.
 */
package com.garrilix.znsm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.example.library_mvvm.R;
import com.garrilix.znsm.BR;
import com.garrilix.znsm.ui.fragment.ToolTextEmotionFragment;
import com.garrilix.znsm.viewmodel.ToolTextEmotionViewModel;

import unnamed.ClickDispatcher;

public class ToolFragmentTextEmotionBindingImpl extends ToolFragmentTextEmotionBinding implements ClickDispatcher.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots: 0 to 6 are tagged views, 7 is the tool_title_bar include and 8 to 16 are views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"tool_title_bar"},
            new int[] {7},
            new int[] {R.layout.tool_title_bar});
        // Views with an id but no expression, mapped to slots 8 to 16 so the base constructor
        // receives them in order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.znsm.R.id.rvEmotion, 8);
        sViewsWithIds.put(com.garrilix.znsm.R.id.textView19, 9);
        sViewsWithIds.put(com.garrilix.znsm.R.id.shapeConstraintLayout4, 10);
        sViewsWithIds.put(com.garrilix.znsm.R.id.etInput, 11);
        sViewsWithIds.put(com.garrilix.znsm.R.id.flAd, 12);
        sViewsWithIds.put(com.garrilix.znsm.R.id.textView21, 13);
        sViewsWithIds.put(com.garrilix.znsm.R.id.ivEmotion, 14);
        sViewsWithIds.put(com.garrilix.znsm.R.id.textView22, 15);
        sViewsWithIds.put(com.garrilix.znsm.R.id.linearLayoutCompat, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout mboundView1;
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ToolFragmentTextEmotionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ToolFragmentTextEmotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields: 0 is the title bar and 1 to 3 are the three LiveData, matching
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (com.example.library_mvvm.databinding.ToolTitleBarBinding) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[10]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            );
        // Links the title bar binding to this one as its container, so its changes can come back
        // as local field 0.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two clickable layouts are taken from slots 5 and 6 of the array.
        this.mboundView1 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[5];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[6];
        this.mboundView4.setTag(null);
        this.tvTopText.setTag(null);
        this.tvBottomText.setTag(null);
        this.tvTitle.setTag(null);
        this.btnConfirm.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback3 = new ClickDispatcher(this, 3);
        mCallback2 = new ClickDispatcher(this, 2);
        // Starts from a full invalidation, so the first pass sets the listeners and all three
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x40 is part of every mask in executeBindings (0x5e,
                // 0x52, 0x54, 0x58 and 0x40), so the whole binding is redone.
                mDirtyFlags = 0x40L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any bit of this binding is set or the title bar still has
            // work.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel and proxyClick ids are accepted; any other id returns false, and a value
        // of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ToolTextEmotionViewModel) variable);
        }
        else if (BR.proxyClick == variableId) {
            setProxyClick((ToolTextEmotionFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolTextEmotionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in all three text masks (0x52, 0x54, 0x58), so a new view model makes the
            // next pass re-fetch and re-register each LiveData; it is not in 0x40, so listeners
            // stay as they are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable ToolTextEmotionFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // 0x20 is in no mask tested by executeBindings; clicks read mProxyClick directly when
            // they happen.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.proxyClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title bar the same owner, so its LiveData follow the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to one dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4 and 3 to 0x8;
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.ToolTitleBarBinding) object, fieldId);
            case 1 :
                return onChangeTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeHintText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.ToolTitleBarBinding TitleBar, int fieldId) {
        // Only a BR._all notice marks the field dirty; any other field id returns false without
        // setting a bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> TitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputText(androidx.lifecycle.MutableLiveData<java.lang.String> InputText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintText(androidx.lifecycle.MutableLiveData<java.lang.String> HintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so changes that arrive during
            // the pass set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> inputText = null;
        java.lang.String inputTextValue = null;
        androidx.lifecycle.LiveData<java.lang.String> titleText = null;
        java.lang.String titleTextValue = null;
        androidx.lifecycle.LiveData<java.lang.String> hintText = null;
        java.lang.String hintTextValue = null;
        com.garrilix.znsm.viewmodel.ToolTextEmotionViewModel viewModel = mViewModel;

        // 0x5e is 0x40 | 0x10 | 0x8 | 0x4 | 0x2, so at least one text value needs reading.
        if ((dirtyFlags & 0x5eL) != 0) {


            // 0x52 is 0x40 | 0x10 | 0x2: full invalidation, a new view model or a new
            // wordCountHint value.
            if ((dirtyFlags & 0x52L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.wordCountHint
                        titleText = viewModel.getWordCountHint();
                    }
                    // Registers wordCountHint as local field 1, so its changes reach
                    // onChangeTitleText; with no view model, null is passed.
                    updateLiveDataRegistration(1, titleText);


                    if (titleText != null) {
                        // read viewModel.wordCountHint.value
                        titleTextValue = titleText.getValue();
                    }
            }
            // 0x54 is 0x40 | 0x10 | 0x4. For example, a textContent change sets only 0x4: 0x4 &
            // 0x52 and 0x4 & 0x58 are zero, so only this block and the tvTopText update run.
            if ((dirtyFlags & 0x54L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.textContent
                        inputText = viewModel.getTextContent();
                    }
                    // Registers textContent as local field 2, reported through onChangeInputText.
                    updateLiveDataRegistration(2, inputText);


                    if (inputText != null) {
                        // read viewModel.textContent.value
                        inputTextValue = inputText.getValue();
                    }
            }
            // 0x58 is 0x40 | 0x10 | 0x8, the same idea for outputText.
            if ((dirtyFlags & 0x58L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.outputText
                        hintText = viewModel.getOutputText();
                    }
                    // Registers outputText as local field 3, reported through onChangeHintText.
                    updateLiveDataRegistration(3, hintText);


                    if (hintText != null) {
                        // read viewModel.outputText.value
                        hintTextValue = hintText.getValue();
                    }
            }
        }
        // Listeners are attached only when everything was invalidated, because the dispatchers
        // never change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
            this.btnConfirm.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // The value is null when the view model, the LiveData or its value is missing; the
            // text is set only when its own block above was run.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopText, inputTextValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomText, hintTextValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // tvTitle shows the wordCountHint value read under the same 0x52 condition.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleTextValue);
        }
        // Runs the title bar's own pending bindings after this binding's views.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mProxyClick once into a local and null-checks that copy, so clicks made
        // before a handler is set do nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // proxyClick
                com.garrilix.znsm.ui.fragment.ToolTextEmotionFragment.ProxyClick proxyClick = mProxyClick;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {




                    proxyClick.saveRecord();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.znsm.ui.fragment.ToolTextEmotionFragment.ProxyClick proxyClick = mProxyClick;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {




                    proxyClick.identifyEmotion();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // proxyClick
                com.garrilix.znsm.ui.fragment.ToolTextEmotionFragment.ProxyClick proxyClick = mProxyClick;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {




                    proxyClick.copyText();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel.wordCountHint
        flag 2 (0x4L): viewModel.textContent
        flag 3 (0x8L): viewModel.outputText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): proxyClick
        flag 6 (0x40L): all bindings (set by invalidateAll)
    flag mapping end*/
}
