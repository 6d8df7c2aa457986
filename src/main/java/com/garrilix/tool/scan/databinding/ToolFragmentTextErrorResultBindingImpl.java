/*
 * Binds the text-error result screen. It finds the layout's views, watches two string LiveData
 * values from a ToolTextErrorResultViewModel, and sends two button clicks to a
 * ToolTextErrorResultFragment.ProxyClick. Each setter or LiveData change sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the object lock
 * and refreshes only the views whose inputs changed. The error-text LiveData feeds secondButton
 * and the result-text LiveData feeds firstButton. Click handlers read mProxyClick when the click
 * happens, so the proxy may be set before or after the view model.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.tool.scan.BR;
import com.garrilix.tool.scan.R;

/**
 * Concrete binding that also receives the clicks from its two handlers. Bits in mDirtyFlags: 0x1
 * error-text LiveData, 0x2 result-text LiveData, 0x4 view model, 0x8 proxy, 0x10 full refresh.
 */
public class ToolFragmentTextErrorResultBindingImpl extends ToolFragmentTextErrorResultBinding implements unnamed.ClickHandler2.ClickListener {

    /**
     * This layout includes no other layouts, so mapBindings gets null for this.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps ids of views without expressions to their slots 5 to 10 in the bindings array;
        // slots 0 to 4 hold the root and the views that take expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.shapeView2, 6);
        sViewsWithIds.put(R.id.textView19, 7);
        sViewsWithIds.put(R.id.shapeView3, 8);
        sViewsWithIds.put(R.id.textView3, 9);
        sViewsWithIds.put(R.id.linearLayoutCompat, 10);
    }

    /**
     * The root and the two shape text views at slots 3 and 4 take expressions but have no public
     * field; slots 3 and 4 receive the click listeners.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView3;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView4;
    /**
     * Created once in the constructor and attached only on a full refresh; ids 2 and 1 select the
     * case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, so anything checked before the constructor's invalidateAll counts
     * as pending; invalidateAll then replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ToolFragmentTextErrorResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 11 covers slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ToolFragmentTextErrorResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 for the error-text LiveData and slot 1
        // for the result-text LiveData, matching the switch in onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
                , (com.hjq.shape.view.ShapeView) bindings[6]
                , (com.hjq.shape.view.ShapeView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (com.hjq.bar.TitleBar) bindings[5]
                , (com.hjq.shape.view.ShapeTextView) bindings[1]
                , (com.hjq.shape.view.ShapeTextView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout's binding tags now that each view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.hjq.shape.view.ShapeTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.hjq.shape.view.ShapeTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new unnamed.ClickHandler2(this, 2);
        mCallback1 = new unnamed.ClickHandler2(this, 1);
        // Without this first full pass no listener would ever be attached, because only bit 0x10
        // reaches the setOnClickListener calls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing. Bit 0x10 alone is enough because every mask in
            // executeBindings contains it: 0x10 & 0x15 and 0x10 & 0x16 are both non-zero.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including 0x8 from setProxyClick, even though no view depends on
            // that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than viewModel and proxyClick, which tells the caller the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolTextErrorResultViewModel) variable);
        } else if (BR.proxyClick == variableId) {
            setProxyClick((com.garrilix.smzs.ui.fragment.ToolTextErrorResultFragment.ProxyClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; any
        // other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTextLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeModelLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTextLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> TextLiveData, int fieldId) {
        // A LiveData change arrives with BR._all. This sets bit 0x1 so only the secondButton text
        // is recomputed; returning true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ModelLiveData, int fieldId) {
        // Sets bit 0x2, which causes only firstButton's text to be recomputed.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelTextLiveData = null;
        java.lang.String viewModelTextLiveDataGetValue = null;
        // Read once, so both LiveData lookups use the same view model even if setViewModel runs in
        // the meantime.
        com.garrilix.smzs.viewmodel.ToolTextErrorResultViewModel viewModel = mViewModel;
        java.lang.String modelLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelModelLiveData = null;

        // 0x17 is the union of both text masks. Bit 0x8 on its own (a new proxy) skips this whole
        // block.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 = full refresh | view model | error-text change. Example: setViewModel sets
            // 0x4, and 0x4 & 0x15 = 0x4, so the error text is fetched again.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        viewModelTextLiveData = viewModel.getErrorText();
                    }
                    // Registration runs even when the LiveData is null, so slot 0 follows whatever
                    // the current view model returns. With a null view model the value stays null.
                    updateLiveDataRegistration(0, viewModelTextLiveData);


                    if (viewModelTextLiveData != null) {
                        viewModelTextLiveDataGetValue = viewModelTextLiveData.getValue();
                    }
            }
            // 0x16 = full refresh | view model | result-text change.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        viewModelModelLiveData = viewModel.getResultText();
                    }
                    updateLiveDataRegistration(1, viewModelModelLiveData);


                    if (viewModelModelLiveData != null) {
                        modelLiveDataValue = viewModelModelLiveData.getValue();
                    }
            }
        }
        // Listeners depend only on the full-refresh bit, never on the proxy, because the proxy is
        // read at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstButton, modelLiveDataValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondButton, viewModelTextLiveDataGetValue);
        }
    }

    /**
     * Source id 1, from the listener on mboundView3. Calls toCopy only when a proxy is set, so a
     * click before setProxyClick does nothing.
     */
    public final void _internalCallbackOnClick0(int sourceId , android.view.View callbackArg_0) {
        com.garrilix.smzs.ui.fragment.ToolTextErrorResultFragment.ProxyClick proxyClick = mProxyClick;
        boolean proxyClickJavaLangObjectNull = false;

        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        if (proxyClickJavaLangObjectNull) {

            proxyClick.toCopy();
        }
    }

    /**
     * Source id 2, from the listener on mboundView4. Calls goBack under the same null check.
     */
    public final void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        com.garrilix.smzs.ui.fragment.ToolTextErrorResultFragment.ProxyClick proxyClick = mProxyClick;
        boolean proxyClickJavaLangObjectNull = false;

        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        if (proxyClickJavaLangObjectNull) {

            proxyClick.goBack();
        }
    }

    /**
     * Marks bit 0x4 so both texts are fetched and re-registered from the new view model, then
     * notifies observers of this binding before scheduling the rebind.
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolTextErrorResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in none of the masks in executeBindings, so the pass it schedules updates no
     * view. The new proxy takes effect on the next click.
     */
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolTextErrorResultFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.proxyClick);
        super.requestRebind();
    }
    /**
     * Dispatches on the id each handler was created with. An unknown id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 1: {
                this._internalCallbackOnClick0(sourceId , view);
                break;
            }
            case 2: {
                this._internalCallbackOnClick2(sourceId , view);
                break;
            }
        }
    }

}
