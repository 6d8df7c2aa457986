/*
 * Implements the text emotion result binding. Three LiveData strings from the view model feed
 * three text views, and two other views forward clicks to the click proxy. Dirty bits record which
 * LiveData, the view model, the proxy or a full refresh changed. executeBindings clears the bits
 * under the lock and uses one mask per text to re-read and reapply only what changed. The view
 * firstText shows getInputText(), secondText shows getResultText(), and thirdText shows
 * getInfoText().
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.tool.scan.BR;
import com.garrilix.tool.scan.R;

import unnamed.ClickHandler2;

public class ToolFragmentTextEmotionResultBindingImpl extends ToolFragmentTextEmotionResultBinding implements ClickHandler2.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. sViewsWithIds puts views with an id at slots 6 to 14,
        // after the root (0), the three text views (1 to 3) and the two clickable views (4 and 5).
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 6);
        sViewsWithIds.put(R.id.shapeView2, 7);
        sViewsWithIds.put(R.id.textView11, 8);
        sViewsWithIds.put(R.id.shapeView4, 9);
        sViewsWithIds.put(R.id.textView21, 10);
        sViewsWithIds.put(R.id.ivEmotion, 11);
        sViewsWithIds.put(R.id.shapeView5, 12);
        sViewsWithIds.put(R.id.textView22, 13);
        sViewsWithIds.put(R.id.linearLayoutCompat, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView1;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ToolFragmentTextEmotionResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: the root plus fourteen mapped views, indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ToolFragmentTextEmotionResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, ids 0 to 2, one for each LiveData observed in executeBindings and
        // dispatched in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeView) bindings[7]
            , (com.hjq.shape.view.ShapeView) bindings[9]
            , (com.hjq.shape.view.ShapeView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.hjq.bar.TitleBar) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 4 and 5 are kept privately only so they can receive the click listeners.
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[4];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.hjq.shape.view.ShapeTextView) bindings[5];
        this.mboundView2.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler2(this, 1);
        mCallback4 = new ClickHandler2(this, 2);
        // Called last, once every final field is assigned, to schedule the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and appears in every mask in executeBindings, so
                // the next pass re-reads all three texts and sets both listeners. Assigning also
                // replaces the all-ones value the field starts with.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, as the layout has no included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false and change nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolTextEmotionResultViewModel) variable);
        }
        else if (BR.proxyClick == variableId) {
            setProxyClick((com.garrilix.smzs.ui.fragment.ToolTextEmotionResultFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolTextEmotionResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in the 0x2a, 0x29 and 0x2c masks, so a new view model refreshes all three
            // texts and moves each LiveData registration to it. The listeners, guarded by 0x20
            // alone, stay as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolTextEmotionResultFragment.ProxyClick ProxyClick) {
        this.proxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x10 is in no mask below; clicks pick up the new proxy because the callback
            // reads the field each time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.proxyClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration calls: 0 for getResultText(), 1 for
        // getInputText(), 2 for getInfoText().
        switch (localFieldId) {
            case 0 :
                return onChangeFirstText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSecondText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeThirdText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstText(androidx.lifecycle.MutableLiveData<java.lang.String> FirstText, int fieldId) {
        // LiveData updates are reported with fieldId BR._all. Bit 0x1 drives the 0x29 path, which
        // updates the secondText view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondText(androidx.lifecycle.MutableLiveData<java.lang.String> SecondText, int fieldId) {
        // Bit 0x2 drives the 0x2a path, which updates the firstText view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdText(androidx.lifecycle.MutableLiveData<java.lang.String> ThirdText, int fieldId) {
        // Bit 0x4 drives the 0x2c path, which updates the thirdText view.
        if (fieldId == BR._all) {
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
        // Snapshotting and resetting under the lock means changes arriving during this pass set
        // new bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String firstTextGetValue = null;
        java.lang.String secondTextGetValue = null;
        java.lang.String thirdTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> secondText = null;
        com.garrilix.smzs.viewmodel.ToolTextEmotionResultViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> firstText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> thirdText = null;

        // 0x2f is every bit that needs a read from the view model, so a proxy-only change (0x10)
        // skips all reads. Example: a resultText update sets 0x1; 0x1 & 0x2f is nonzero, and of
        // the inner masks only 0x29 matches, so only getResultText() is re-read.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.inputText
                    secondText = viewModel.getInputText();
                }
                // Runs even with a null view model, which drops the observer previously held in
                // slot 1.
                updateLiveDataRegistration(1, secondText);


                if (secondText != null) {
                    // read viewModel.inputText.getValue()
                    secondTextGetValue = secondText.getValue();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.resultText
                    firstText = viewModel.getResultText();
                }
                updateLiveDataRegistration(0, firstText);


                if (firstText != null) {
                    // read viewModel.resultText.getValue()
                    firstTextGetValue = firstText.getValue();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.infoText
                    thirdText = viewModel.getInfoText();
                }
                updateLiveDataRegistration(2, thirdText);


                if (thirdText != null) {
                    // read viewModel.infoText.getValue()
                    thirdTextGetValue = thirdText.getValue();
                }
            }
        }
        // Listeners are set only on a full refresh; single variable or LiveData changes never
        // touch them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // The firstText view is fed from getInputText() through the local named secondText.
            // Both use the 0x2a mask, so the read and the write always happen in the same passes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, secondTextGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The secondText view shows getResultText(), under the same 0x29 mask as its read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, firstTextGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, thirdTextGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean proxyClickJavaLangObjectNull = false;
        com.garrilix.smzs.ui.fragment.ToolTextEmotionResultFragment.ProxyClick proxyClick = this.proxyClick;



        // Any other source id falls through and does nothing; each case checks for a null proxy
        // before calling it.
        switch(sourceId) {
            case 1: {
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {





                    proxyClick.copyToClipboard();
                }
                break;
            }
            case 2: {

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {





                    proxyClick.goBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstText
        flag 1 (0x2L): secondText
        flag 2 (0x4L): thirdText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): proxyClick
        flag 5 (0x20L): null
    flag mapping end*/
}
