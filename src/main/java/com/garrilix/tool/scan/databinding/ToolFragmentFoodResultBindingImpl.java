/*
 * Binds the food-result layout to a ToolScanResultViewModel and a
 * ToolFoodResultFragment.ClickProxy. Setters and LiveData callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings consumes those bits to show the record id, share text and
 * subtitle as text, and to toggle the share button with the delete state. The four LiveData slots
 * (0, 2, 3, 4) are registered again whenever their bits are processed, and the included title bar
 * is invalidated, given the lifecycle owner and executed along with this binding. Three buttons
 * forward clicks through _internalCallbackOnClick to the proxy read at click time.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.library_mvvm.R;
import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolFoodResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.ScanConstants;

import unnamed.ClickHandler2;

public class ToolFragmentFoodResultBindingImpl extends ToolFragmentFoodResultBinding implements ClickHandler2.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots; the root includes title_bar_white, taken from the library module's R, and
        // its binding fills slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"title_bar_white"},
                new int[]{6}, new int[]{R.layout.title_bar_white});
        // Views found only by id go to slots 7 to 10 and use the scan module's R ids; slots 1 to 5
        // are the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 7);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 8);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.titleLayout, 9);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView17, 10);
    }

    /**
     * Field numbers do not match source ids: mCallback1 carries id 3 (confirm button), mCallback2
     * carries id 1 (bound view 1) and mCallback3 carries id 2 (share button).
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ShapeTextView mboundView1;

    /**
     * Pending bits: 0x1 record id, 0x2 title bar, 0x4 subtitle, 0x8 delete state, 0x10 share text,
     * 0x20 view model, 0x40 click proxy, 0x80 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ToolFragmentFoodResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 11-entry array that the private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ToolFragmentFoodResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, matching local field ids 0 to 4 in onFieldChange. Arguments
        // follow the superclass constructor's order, so slot 4 becomes mShareButton and slot 5
        // becomes mConfirmButton.
        super(bindingComponent, root, 5
                , (FrameLayout) bindings[8]
                , (TitleBarWhiteBinding) bindings[6]
                , (AppCompatImageView) bindings[7]
                , (ShapeTextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (ShapeConstraintLayout) bindings[9]
                , (ShapeTextView) bindings[5]
        );
        // The title bar is registered as a child binding, so this binding drives its rebinds.
        setContainedBinding(this.mTitleBar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        // Fields assigned by the super call are tag-cleared here, after that call has set them.
        this.mShareButton.setTag(null);
        this.mNameText.setTag(null);
        this.mCaloriesText.setTag(null);
        this.mConfirmButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler2(this, 3);
        mCallback2 = new ClickHandler2(this, 1);
        mCallback3 = new ClickHandler2(this, 2);
        // Schedules the first full bind, which attaches the three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone satisfies every mask executeBindings tests (0xbd, 0xa1, 0xa4, 0xa8, 0xb0,
            // 0x80), so all views are recomputed.
            mDirtyFlags = 0x80L;
        }
        // Also marks the title bar, so hasPendingBindings and executeBindingsOn include it.
        this.mTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the RESULT_VIEW_MODEL and CLICK ids are accepted; any other id returns false.
        if (ScanConstants.RESULT_VIEW_MODEL == variableId) {
            setViewModel((ToolScanResultViewModel) variable);
        } else if (ScanConstants.CLICK == variableId) {
            setClick((ToolFoodResultFragment.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolScanResultViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 makes executeBindings read all four LiveData values again and register
            // their slots against the new view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(ScanConstants.RESULT_VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable ToolFoodResultFragment.ClickProxy click) {
        this.mClickProxy = click;
        synchronized (this) {
            // Bit 0x40 appears in no mask in executeBindings, because clicks read mClickProxy only
            // when they happen.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(ScanConstants.CLICK);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar needs the same owner so that its own LiveData observations follow that
        // lifecycle.
        this.mTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the registrations in executeBindings: 0 record id, 2 subtitle, 3
        // delete state, 4 share text, and slot 1 is the title bar binding. The handler names stand
        // as they are and do not match these getters.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onTitleBarChanged((TitleBarWhiteBinding) object, fieldId);
            case 2:
                return onSubtitleChanged((MutableLiveData<String>) object, fieldId);
            case 3:
                return onAdVisibilityChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onFoodNameChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(MutableLiveData<String> Title, int fieldId) {
        // Only a whole-value notification (ScanConstants.ALL) marks slot 0 dirty and asks for a
        // rebind; any other field id returns false.
        if (fieldId == ScanConstants.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleBarChanged(TitleBarWhiteBinding TitleBar, int fieldId) {
        // A whole-binding change reported for the title bar sets bit 0x2.
        if (fieldId == ScanConstants.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(MutableLiveData<String> Subtitle, int fieldId) {
        if (fieldId == ScanConstants.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onAdVisibilityChanged(MutableLiveData<Boolean> AdVisibility, int fieldId) {
        if (fieldId == ScanConstants.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onFoodNameChanged(MutableLiveData<String> FoodName, int fieldId) {
        if (fieldId == ScanConstants.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing under the lock means bits set during this pass start
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolScanResultViewModel viewModel = mViewModel;
        String viewModelShareTextGetValue = null;
        String viewModelRecordIdGetValue = null;
        String viewModelSubtitleGetValue = null;
        // viewModel.deleteState ? View.VISIBLE : View.GONE
        int viewModelDeleteStateVisibility = 0;

        // 0xbd is every LiveData bit except the title bar, plus the view-model and full-rebind
        // bits, so a click-proxy change (0x40) alone reads nothing.
        if ((dirtyFlags & 0xbdL) != 0) {

            if ((dirtyFlags & 0xa1L) != 0) {
                LiveData<String> viewModelRecordId = null;
                if (viewModel != null) {
                    viewModelRecordId = viewModel.getRecordId();
                }

                // Registering slot 0 again moves observation to the current record-id LiveData, or
                // clears it when there is none.
                updateLiveDataRegistration(0, viewModelRecordId);

                if (viewModelRecordId != null) {
                    viewModelRecordIdGetValue = viewModelRecordId.getValue();
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                LiveData<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                }

                updateLiveDataRegistration(2, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                LiveData<Boolean> viewModelDeleteState = null;
                Boolean viewModelDeleteStateGetValue = null;
                if (viewModel != null) {
                    viewModelDeleteState = viewModel.getDeleteState();
                }

                updateLiveDataRegistration(3, viewModelDeleteState);

                if (viewModelDeleteState != null) {
                    viewModelDeleteStateGetValue = viewModelDeleteState.getValue();
                }

                // A null LiveData or a null value unboxes to false.
                boolean viewModelDeleteState1 = ViewDataBinding.safeUnbox(viewModelDeleteStateGetValue);
                if ((dirtyFlags & 0xa8L) != 0) {
                    if (viewModelDeleteState1) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // Example: a delete state of true makes the share button VISIBLE; false or missing
                // gives GONE, which also removes its layout space.
                viewModelDeleteStateVisibility = ((viewModelDeleteState1) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                LiveData<String> viewModelShareText = null;
                if (viewModel != null) {
                    viewModelShareText = viewModel.getShareText();
                }

                updateLiveDataRegistration(4, viewModelShareText);

                if (viewModelShareText != null) {
                    viewModelShareTextGetValue = viewModelShareText.getValue();
                }
            }
        }
        // Listeners attach only on a full rebind: bound view 1 forwards id 1, the share button id
        // 2 and the confirm button id 3.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView1.setOnClickListener(mCallback2);
            this.mShareButton.setOnClickListener(mCallback3);
            this.mConfirmButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The record id is shown on bound view 1, the same view that triggers onSaveClick.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelRecordIdGetValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // Example: if only the delete state changed (0x8), none of the text updates run and
            // this visibility change is the only view update.
            this.mShareButton.setVisibility(viewModelDeleteStateVisibility);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            // The share text is what fills mNameText.
            TextViewBindingAdapter.setText(this.mNameText, viewModelShareTextGetValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // The subtitle is what fills mCaloriesText.
            TextViewBindingAdapter.setText(this.mCaloriesText, viewModelSubtitleGetValue);
        }
        // The title bar's pending work runs last, in the same pass.
        executeBindingsOn(mTitleBar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ToolFoodResultFragment.ClickProxy proxyClick = mClickProxy;
        // proxyClick != null
        boolean proxyClickJavaLangObjectNull = false;

        // Each source id calls one proxy method and is skipped while no proxy is set: id 1 calls
        // onSaveClick, id 2 (share button) calls onOpenLinkClick and id 3 (confirm button) calls
        // onContinueClick.
        switch(sourceId) {
            case 3: {
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.onContinueClick();
                }
                break;
            }
            case 1: {
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.onSaveClick();
                }
                break;
            }
            case 2: {
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.onOpenLinkClick();
                }
                break;
            }
        }
    }
}
