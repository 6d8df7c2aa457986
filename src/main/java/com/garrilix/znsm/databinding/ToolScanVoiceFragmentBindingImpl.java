/*
 * Keeps the voice scan screen's views in step with a ToolScanVoiceViewModel and passes taps to a
 * ProxyClick. Three LiveData values from the view model (language text, save-state flag, hint
 * text) are observed in slots 0 to 2. A change in one sets its bit in mDirtyFlags, and
 * executeBindings later reads the bits, fetches fresh values and updates only the affected views.
 * Setting either variable or calling invalidateAll also sets bits, and the 0x20 bit from
 * invalidateAll both refreshes every value and attaches the six click listeners. Every update of
 * mDirtyFlags after construction is made under the instance lock.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.BR;
import com.garrilix.znsm.R;

import unnamed.ClickDispatcher;

public class ToolScanVoiceFragmentBindingImpl extends ToolScanVoiceFragmentBinding implements unnamed.ClickDispatcher.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 10 to 21 of the bindings array are views found by id through this map; the public
        // constructor passes 22, one more than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 10);
        sViewsWithIds.put(R.id.appCompatImageView4, 11);
        sViewsWithIds.put(R.id.textView12, 12);
        sViewsWithIds.put(R.id.shapeConstraintLayout3, 13);
        sViewsWithIds.put(R.id.textView16, 14);
        sViewsWithIds.put(R.id.flAd, 15);
        sViewsWithIds.put(R.id.textView18, 16);
        sViewsWithIds.put(R.id.ivCopy, 17);
        sViewsWithIds.put(R.id.tvCopy, 18);
        sViewsWithIds.put(R.id.ivSave, 19);
        sViewsWithIds.put(R.id.tvSave, 20);
        sViewsWithIds.put(R.id.pressedView, 21);
    }
    // views
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final com.hjq.shape.view.ShapeView overlayView;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView actionButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Bit meanings: 0x1 language data changed, 0x2 save-state data changed, 0x4 hint data changed,
     * 0x8 view model replaced, 0x10 proxy click replaced, 0x20 full rebind requested.
     */
    private long mDirtyFlags = -1L;
    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings (0 language,
     * 1 save state, 2 hint); any other slot returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onTitleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 1 :
            return onFlagChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 2 :
            return onSubtitleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the language value dirty (bit 0x1) only for a BR._all notification and returns true to
     * report the change; any other field id returns false and leaves the bits alone.
     */
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onTitleChanged, for the save-state flag and bit 0x2.
     */
    private boolean onFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlagLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onTitleChanged, for the hint text and bit 0x4.
     */
    private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Collects the views under root into a 22-slot array, using sViewsWithIds for the id-mapped
     * ones, and passes it to the private constructor.
     */
    public ToolScanVoiceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ToolScanVoiceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots, matching localFieldId 0 to 2; each following argument
        // is a typed view cast from its slot for the parent binding's fields.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[2]
            , (com.hjq.shape.view.ShapeEditText) bindings[4]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[8]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[9]
            , (com.garrilix.znsm.widget.PressedView) bindings[21]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.languageView.setTag(null);
        this.editView.setTag(null);
        this.adContainer.setTag(null);
        this.copyView.setTag(null);
        this.saveView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.overlayView = (com.hjq.shape.view.ShapeView) bindings[5];
        this.overlayView.setTag(null);
        this.actionButton = (com.hjq.shape.view.ShapeTextView) bindings[6];
        this.actionButton.setTag(null);
        this.userCenterView.setTag(null);
        // After the tags on the owned views are cleared, setRootTag stores this binding on root.
        setRootTag(root);
        // listeners
        mCallback6 = new ClickDispatcher(this, 6);
        mCallback4 = new ClickDispatcher(this, 4);
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback5 = new ClickDispatcher(this, 5);
        mCallback3 = new ClickDispatcher(this, 3);
        // Sets bit 0x20 and schedules the first pass, which fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR. Bit 0x20 is in every mask in executeBindings (0x29,
                // 0x2a, 0x2c, 0x2f), so it already selects every branch and other bits would add
                // nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one raised between passes by a LiveData change or a setter,
            // means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.znsm.viewmodel.ToolScanVoiceViewModel) variable);
        }
        else if (BR.proxyClick == variableId) {
            setProxyClick((com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.znsm.viewmodel.ToolScanVoiceViewModel ViewModel) {
        this.ViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in the 0x29, 0x2a and 0x2c masks, so a new view model makes
            // executeBindings re-read and re-register all three LiveData values. A null view model
            // yields null values, so null text goes to both text views and the flag unboxes as
            // false.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x10 is in none of the masks in executeBindings, so no view is touched. The new
            // handler still takes effect because each click reads mProxyClick at the moment of the
            // tap.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.proxyClick);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a change arriving during this pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> ViewModelTitleLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitleLiveData = null;
        java.lang.String ViewModelSubtitleLiveDataGetValue = null;
        java.lang.String ViewModelTitleLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFlagLiveData = null;
        boolean ViewModelFlagLiveDataGetValueJavaLangBooleanFalse = false;
        com.garrilix.znsm.viewmodel.ToolScanVoiceViewModel ViewModel = this.ViewModel;
        java.lang.Boolean ViewModelFlagLiveDataGetValue = null;
        int adContainerViewINVISIBLEViewVISIBLE = 0;
        int actionButtonViewVISIBLEViewGONE = 0;

        // 0x2f is the union of the three value masks below, so nothing is read when only bit 0x10
        // is set.
        if ((dirtyFlags & 0x2fL) != 0) {

            // Runs when the language data changed (0x1), the view model changed (0x8) or a full
            // rebind is due (0x20).
            if ((dirtyFlags & 0x29L) != 0) {
                // read ViewModel.titleLiveData
                ViewModelTitleLiveData = (ViewModel != null) ? ViewModel.getLanguageLiveData() : null;
                // Registering in slot 0 routes later changes of this LiveData to case 0 of
                // onFieldChange.
                updateLiveDataRegistration(0, ViewModelTitleLiveData);
                // read ViewModel.titleLiveData.getValue()
                ViewModelTitleLiveDataGetValue = (ViewModelTitleLiveData != null) ? ViewModelTitleLiveData.getValue() : null;
            }

            // Save-state path for bits 0x2, 0x8 or 0x20; registration in slot 1 routes its changes
            // to case 1 of onFieldChange.
            if ((dirtyFlags & 0x2aL) != 0) {
                // read ViewModel.flagLiveData
                ViewModelFlagLiveData = (ViewModel != null) ? ViewModel.getSaveStateLiveData() : null;
                updateLiveDataRegistration(1, ViewModelFlagLiveData);
                // read ViewModel.flagLiveData.getValue()
                ViewModelFlagLiveDataGetValue = (ViewModelFlagLiveData != null) ? ViewModelFlagLiveData.getValue() : null;

                // read safeUnbox(ViewModel.flagLiveData.getValue())
                ViewModelFlagLiveDataGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelFlagLiveDataGetValue);

                    if((dirtyFlags & 0x2aL) != 0) {
                        if(ViewModelFlagLiveDataGetValueJavaLangBooleanFalse) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                    }

                // safeUnbox turns a null flag into false. True hides the ad container with
                // INVISIBLE, which keeps its space, and shows the overlay and action button. False
                // or null shows the ad container and removes both with GONE.
                adContainerViewINVISIBLEViewVISIBLE = ((ViewModelFlagLiveDataGetValueJavaLangBooleanFalse) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                actionButtonViewVISIBLEViewGONE = ((ViewModelFlagLiveDataGetValueJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Hint path for bits 0x4, 0x8 or 0x20; registration in slot 2 routes its changes to
            // case 2, and the value is shown in editView.
            if ((dirtyFlags & 0x2cL) != 0) {
                // read ViewModel.subtitleLiveData
                ViewModelSubtitleLiveData = (ViewModel != null) ? ViewModel.getHintLiveData() : null;
                updateLiveDataRegistration(2, ViewModelSubtitleLiveData);
                // read ViewModel.subtitleLiveData.getValue()
                ViewModelSubtitleLiveDataGetValue = (ViewModelSubtitleLiveData != null) ? ViewModelSubtitleLiveData.getValue() : null;
            }
        }
        // Listeners are set only on a full rebind, the first pass after construction or
        // invalidateAll, because the dispatchers never change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.languageView.setOnClickListener(mCallback2);
            this.editView.setOnClickListener(mCallback3);
            this.copyView.setOnClickListener(mCallback5);
            this.saveView.setOnClickListener(mCallback6);
            this.actionButton.setOnClickListener(mCallback4);
            this.userCenterView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editView, ViewModelSubtitleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.adContainer.setVisibility(adContainerViewINVISIBLEViewVISIBLE);
            // The overlay shares the action button's value, so both are visible together or both
            // gone.
            this.overlayView.setVisibility(actionButtonViewVISIBLEViewGONE);
            this.actionButton.setVisibility(actionButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, ViewModelTitleLiveDataGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each ClickDispatcher in the constructor. Each case
        // copies mProxyClick to a local before the null check, so a concurrent setProxyClick can't
        // null it between check and call. A tap with no handler set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment.ProxyClick proxyClick = mProxyClick;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.openUserCenter();
                }
                break;
            }
            case 2: {
                com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment.ProxyClick proxyClick = mProxyClick;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.showLanguageDialog();
                }
                break;
            }
            case 3: {
                com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment.ProxyClick proxyClick = mProxyClick;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.enableEditing();
                }
                break;
            }
            case 4: {
                com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment.ProxyClick proxyClick = mProxyClick;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.onNothing();
                }
                break;
            }
            case 5: {
                com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment.ProxyClick proxyClick = mProxyClick;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.copyText();
                }
                break;
            }
            case 6: {
                com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment.ProxyClick proxyClick = mProxyClick;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.saveRecord();
                }
                break;
            }
            // Unknown source ids are ignored.
            default:
                break;
        }
    }

}
