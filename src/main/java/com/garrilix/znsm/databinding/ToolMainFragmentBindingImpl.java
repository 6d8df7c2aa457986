/*
 * Implements the main tool screen binding. It finds the layout's views, sends clicks on
 * freeUnlockImage and actionButton to the click proxy, and shows or hides freeUnlockImage from the
 * view model's freeUnlockFlag LiveData. Setters and LiveData changes only set bits in mDirtyFlags
 * and request a rebind; executeBindings later takes and clears those bits under the lock and
 * redoes only the work they cover. The observer on freeUnlockFlag sits in local field slot 0 and
 * reports through onFieldChange. Click listeners are attached once per full invalidate and read
 * mClickListener when a click arrives, so a new proxy needs no rebinding.
 */
package com.garrilix.znsm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.znsm.BR;
import com.garrilix.znsm.R;

import unnamed.ClickDispatcher;

public class ToolMainFragmentBindingImpl extends ToolMainFragmentBinding implements ClickDispatcher.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array built by mapBindings. Slots 0, 1 and 2 are missing here, so
        // those views are found by their layout tags instead of by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 3);
        sViewsWithIds.put(R.id.appCompatImageView4, 4);
        sViewsWithIds.put(R.id.appCompatImageView6, 5);
        sViewsWithIds.put(R.id.rvTopScan, 6);
        sViewsWithIds.put(R.id.flAd, 7);
        sViewsWithIds.put(R.id.textView13, 8);
        sViewsWithIds.put(R.id.rvBottomScan, 9);
        sViewsWithIds.put(R.id.zfb_iv, 10);
        sViewsWithIds.put(R.id.free_use_bg_iv, 11);
        sViewsWithIds.put(R.id.time_tv, 12);
        sViewsWithIds.put(R.id.free_use_group, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Both listeners are ClickDispatcher objects built with this binding and an id, and
     * _internalCallbackOnClick switches on that id (1 or 2) to choose the proxy method.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolMainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 14 gives slots 0 through 13, which matches the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ToolMainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for freeUnlockFlag.
        super(bindingComponent, root, 1
            , (com.hjq.shape.view.ShapeView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            );
        // The tags of the three tag-located views are cleared once they are mapped, and setRootTag
        // then marks the root with this binding so it can be found again from that view.
        this.freeUnlockImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback1 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit, including the all-ones start value, with 0x8. The masks in
                // executeBindings treat 0x8 as both a listener update and a visibility update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even 0x4, which executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.znsm.viewmodel.ToolMainViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((com.garrilix.znsm.ui.fragment.ToolMainFragment.ClickProxy) variable);
        }
        else {
            // Returning false tells the caller that the id is not a variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.znsm.viewmodel.ToolMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The field is written before the bit is set, so the pass started by requestRebind
            // sees the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.garrilix.znsm.ui.fragment.ToolMainFragment.ClickProxy ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x4 is outside every mask in executeBindings. The new proxy still takes effect
            // because the click handler reads mClickListener at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, and executeBindings registers it for
                // freeUnlockFlag.
                return onViewModelDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelData, int fieldId) {
        switch (fieldId) {
            // Only a LiveData value change (the catch-all id) sets 0x1. Other field ids return false and are ignored.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter that runs during
            // binding sets fresh bits and starts another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.znsm.viewmodel.ToolMainViewModel viewModel = mViewModel;
        int viewModelFreeUnlockFlagViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFreeUnlockFlag = null;
        java.lang.Boolean viewModelFreeUnlockFlagGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFreeUnlockFlagGetValue = false;

        // 0xb is 0x1 | 0x2 | 0x8, meaning the flag's value changed, a new view model was set, or
        // everything was invalidated.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.freeUnlockFlag
                    viewModelFreeUnlockFlag = viewModel.getFreeUnlockFlag();
                }
                // Moves the slot 0 observer to the current LiveData, or removes it when the model
                // or its flag is null. This way a replaced model stops driving this view.
                updateLiveDataRegistration(0, viewModelFreeUnlockFlag);


                if (viewModelFreeUnlockFlag != null) {
                    // read viewModel.freeUnlockFlag.getValue()
                    viewModelFreeUnlockFlagGetValue = viewModelFreeUnlockFlag.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.freeUnlockFlag.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelFreeUnlockFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFreeUnlockFlagGetValue);
            if((dirtyFlags & 0xbL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelFreeUnlockFlagGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.freeUnlockFlag.getValue()) ? View.VISIBLE : View.GONE
                viewModelFreeUnlockFlagViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelFreeUnlockFlagGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only a full invalidate reattaches the listeners. setViewModel alone sets 0x2 and skips
        // this block.
        if ((dirtyFlags & 0x8L) != 0) {

            this.freeUnlockImage.setOnClickListener(mCallback2);
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.freeUnlockImage.setVisibility(viewModelFreeUnlockFlagViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // Id 2 comes from the freeUnlockImage listener and calls onOnlineServiceClick. Id 1 comes
        // from the actionButton listener and calls onMyPageClick. Any other id does nothing.
        switch(callbackId) {
            case 2: {
                // clickListener
                com.garrilix.znsm.ui.fragment.ToolMainFragment.ClickProxy clickListener = mClickListener;
                // The proxy is read once into a local, and the click is ignored when no proxy has
                // been set.
                if (clickListener != null) {
                    clickListener.onOnlineServiceClick();
                }
                break;
            }
            case 1: {
                // clickListener
                com.garrilix.znsm.ui.fragment.ToolMainFragment.ClickProxy clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onMyPageClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.freeUnlockFlag
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(viewModel.freeUnlockFlag.getValue()) is false
        flag 5 (0x20L): safeUnbox(viewModel.freeUnlockFlag.getValue()) is true
    flag mapping end*/
}
