/*
 * Binds the lottery screen. It maps the root, two tagged click targets and eight id views into the
 * superclass fields, keeps three texts in step with view-model LiveData, and forwards clicks on
 * the back image and the lottery button to the click variable. Setting the view model, or a
 * LiveData change, sets a dirty bit and requests a rebind. executeBindings redraws the texts whose
 * masks match, and attaches the two click listeners only when the full-rebind bit is set.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BindingIds;
import com.garrilix.answer.R;

import unnamed.ClickDispatcher;

/**
 * Slot 0 is the root; slots 1 to 2 the tagged views; slots 3 to 10 the views with ids
 * (sViewsWithIds). The clicks read their handler when they arrive.
 */
public class FragmentAnswerLotteryBindingImpl extends FragmentAnswerLotteryBinding implements ClickDispatcher.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_back and btn_lottery are not listed here; they fill slots 1 and 2 and receive click
        // listeners in executeBindings.
        sViewsWithIds.put(R.id.fl_translucent, 3);
        sViewsWithIds.put(R.id.tv_count, 4);
        sViewsWithIds.put(R.id.prop_view, 5);
        sViewsWithIds.put(R.id.wheel_view, 6);
        sViewsWithIds.put(R.id.tv_remain, 7);
        sViewsWithIds.put(R.id.card_lottery, 8);
        sViewsWithIds.put(R.id.iv_video_icon, 9);
        sViewsWithIds.put(R.id.tv_button, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Carries id 2, routed to onLotteryClick.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public FragmentAnswerLotteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, the two tagged views and the eight id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAnswerLotteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per watched LiveData: 0 is the count text, 1 the remain text and
        // 2 the button text.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.garrilix.common.widget.wheelsurfview.WheelSurfView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags on the two click targets are cleared once mapping has placed them, as is done
        // for the root.
        this.ivBack.setTag(null);
        this.btnLottery.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback2 = new ClickDispatcher(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit and the only bit that reaches the listener block.
                // Listeners are therefore set on the first pass and again after any later
                // invalidateAll.
                mDirtyFlags = 0x20L;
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
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setClick((com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment) variable);
        }
        else {
            // An id matching neither variable changes nothing and is reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in all three text masks, so a new view model re-reads and re-registers all
            // three LiveData.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Read when a click arrives, so a new value needs no rebind.
     */
    @Override
    public void setClick(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment Click) {
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications count; any other field id leaves the flags unchanged.
        if (fieldId != BindingIds._all) {
            return false;
        }
        // Each case turns a LiveData slot into its text bit: slot 0 to 0x4, slot 1 to 0x8 and slot
        // 2 to 0x10.
        switch (localFieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            case 1:
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            case 2:
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a change made during the pass is kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all three text blocks use the same view model.
        com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel viewModel = mViewModel;
        // batch finished
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.lifecycle.LiveData<String> live = viewModel != null ? viewModel.getCountText() : null;
            // Moves slot 0's observation to the current LiveData, or drops it when that is null. A
            // null view model or value leaves the text empty.
            updateLiveDataRegistration(0, live);
            String value = live != null ? live.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, value);
        }
        // 0x29 combines the full rebind, the remain text (0x8) and the view model.
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.lifecycle.LiveData<String> live = viewModel != null ? viewModel.getRemainText() : null;
            updateLiveDataRegistration(1, live);
            String value = live != null ? live.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemain, value);
        }
        // 0x31 combines the full rebind, the button text (0x10) and the view model.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.lifecycle.LiveData<String> live = viewModel != null ? viewModel.getButtonText() : null;
            updateLiveDataRegistration(2, live);
            String value = live != null ? live.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvButton, value);
        }
        // The dispatchers never change, so the listeners depend only on the full-rebind bit.
        // Setting a view model does not reattach them.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.ivBack.setOnClickListener(mCallback1);
            this.btnLottery.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id passed when the dispatcher was built: 1 for the back image, 2 for the
        // lottery button.
        switch(sourceId) {
            case 1: {
                // The handler is copied to a local so the null check and the call see the same
                // value; with no handler set, the click is dropped.
                com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment click = mClick;
                if (click != null) {
                    click.goBack();
                }
                break;
            }
            case 2: {
                // The same read-once pattern applies for the lottery button.
                com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment click = mClick;
                if (click != null) {
                    click.onLotteryClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel.getCountText()
        flag 3 (0x8L): viewModel.getRemainText()
        flag 4 (0x10L): viewModel.getButtonText()
        flag 5 (0x20L): null
    flag mapping end*/
}
