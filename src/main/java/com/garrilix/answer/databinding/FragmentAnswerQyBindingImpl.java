/*
 * Binds the answer-screen layout to a view model and a click handler. The constructor maps 31
 * views, clears their binding tags and builds seven click dispatchers, then calls invalidateAll so
 * the first executeBindings pass runs every block. Ten LiveData values from the view model are
 * tracked as local fields 0 to 9 and feed nine text views and one visibility. A change to any of
 * them sets its own dirty bit through onFieldChange, and the next pass refreshes only that view.
 * Clicks go through _internalCallbackOnClick, which looks up the current handler when the click
 * arrives.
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
 * Slot 0 is the root; slots 1 to 7 the tagged views; slots 8 to 30 the views with ids
 * (sViewsWithIds). The clicks read their handler when they arrive.
 */
public class FragmentAnswerQyBindingImpl extends FragmentAnswerQyBinding implements ClickDispatcher.Listener {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to the slot where mapBindings stores that view, and the private
        // constructor passes those slots to the super constructor in the order it expects.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_translucent, 8);
        sViewsWithIds.put(R.id.tv_lives, 9);
        sViewsWithIds.put(R.id.tv_live_time, 10);
        sViewsWithIds.put(R.id.tv_countdown, 11);
        sViewsWithIds.put(R.id.tv_tip, 12);
        sViewsWithIds.put(R.id.level_progress, 13);
        sViewsWithIds.put(R.id.level_recycler, 14);
        sViewsWithIds.put(R.id.tv_answer_key, 15);
        sViewsWithIds.put(R.id.level_progress_bar, 16);
        sViewsWithIds.put(R.id.lucky_pack_iv, 17);
        sViewsWithIds.put(R.id.status_view, 18);
        sViewsWithIds.put(R.id.reward_recycler, 19);
        sViewsWithIds.put(R.id.reward_sparkle, 20);
        sViewsWithIds.put(R.id.key_recycler, 21);
        sViewsWithIds.put(R.id.fast_pass_iv, 22);
        sViewsWithIds.put(R.id.tv_fast_pass_num, 23);
        sViewsWithIds.put(R.id.part_time_progress, 24);
        sViewsWithIds.put(R.id.ad_days_tv, 25);
        sViewsWithIds.put(R.id.tv_ad_pass_cd, 26);
        sViewsWithIds.put(R.id.tv_cj_count, 27);
        sViewsWithIds.put(R.id.tv_cj_cd, 28);
        sViewsWithIds.put(R.id.lav_time_acceleration, 29);
        sViewsWithIds.put(R.id.guide_mask, 30);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public FragmentAnswerQyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 31 slots, one for the root, one per tagged view and one per id in
        // sViewsWithIds (1 + 7 + 23). It fills them by walking the view tree before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentAnswerQyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 10 gives one observable slot to each LiveData tracked in
        // executeBindings, indices 0 to 9. Each cast throws if a view in the layout has another
        // type than the one expected here.
        super(bindingComponent, root, 10
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[30]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[29]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ProgressBar) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (com.garrilix.answer.widget.StatusView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tags on the root and the seven tagged views. The root then gets its
        // tag from setRootTag, which points it back at this binding.
        this.mboundView0.setTag(null);
        this.ivBack.setTag(null);
        this.answerSignIv.setTag(null);
        this.fastPassBtn.setTag(null);
        this.adPassBtn.setTag(null);
        this.cjBtn.setTag(null);
        this.accelerateBtn.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        // Each dispatcher carries the id that selects its case in _internalCallbackOnClick. They
        // are attached to views only in the executeBindings block guarded by 0x1000.
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback3 = new ClickDispatcher(this, 3);
        mCallback4 = new ClickDispatcher(this, 4);
        mCallback5 = new ClickDispatcher(this, 5);
        mCallback6 = new ClickDispatcher(this, 6);
        mCallback7 = new ClickDispatcher(this, 7);
        // Sets the 0x1000 bit that every block in executeBindings tests, so the first pass reads
        // all LiveData and attaches the seven listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of ORing. 0x1000 alone is enough because every mask
                // in executeBindings includes it, so a full rebind re-fetches each LiveData and
                // re-attaches the listeners.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1, so a binding is pending from construction until the first
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout has no variable for, so callers can tell the id was
        // not taken. A value of the wrong type for a known id fails the cast.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setClick((com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in all ten LiveData masks in executeBindings. A new view model
            // therefore makes the next pass fetch and re-register every LiveData from it, while
            // the listener block is skipped.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the viewModel change before the rebind is queued.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Read when a click arrives, so a new value needs no rebind.
     */
    @Override
    public void setClick(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment Click) {
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only changes reported with the all-properties id count. Any other id returns false and
        // leaves the flags untouched.
        if (fieldId != BindingIds._all) {
            return false;
        }
        // Local field n sets bit 1 << (n + 2). For example, field 3, the countdown LiveData, sets
        // 0x20, and mask 0x1021 then refreshes tvCountdown alone. Ids outside 0 to 9 fall through
        // to false.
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
            case 3:
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            case 4:
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            case 5:
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            case 6:
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            case 7:
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            case 8:
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            case 9:
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock. A change that arrives while the views are
        // being updated then sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel viewModel = mViewModel;
        // batch finished
        if ((dirtyFlags & 0x1005L) != 0) {
            // Each mask is 0x1000 | 0x1 | the block's own bit, so a block runs on a full rebind,
            // on a new view model or on its own LiveData change. With no view model the LiveData
            // is null and the view gets null text.
            androidx.lifecycle.LiveData<String> live = viewModel != null ? viewModel.getBackText() : null;
            // Moves the observer for local field 0 onto this LiveData, or drops it when null, so
            // later changes reach onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, live);
            String value = live != null ? live.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLives, value);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            androidx.lifecycle.LiveData<String> live = viewModel != null ? viewModel.getHintText() : null;
            updateLiveDataRegistration(1, live);
            String value = live != null ? live.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLiveTime, value);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            androidx.lifecycle.LiveData<String> live = viewModel != null ? viewModel.getTipText() : null;
            updateLiveDataRegistration(2, live);
            String value = live != null ? live.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, value);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            androidx.lifecycle.LiveData<String> live = viewModel != null ? viewModel.getCountdownText() : null;
            updateLiveDataRegistration(3, live);
            String value = live != null ? live.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountdown, value);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            androidx.lifecycle.LiveData<String> live = viewModel != null ? viewModel.getAnswerKey() : null;
            updateLiveDataRegistration(4, live);
            String value = live != null ? live.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnswerKey, value);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            androidx.lifecycle.LiveData<String> live = viewModel != null ? viewModel.getSessionId() : null;
            updateLiveDataRegistration(5, live);
            String value = live != null ? live.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdPassCd, value);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            androidx.lifecycle.LiveData<String> live = viewModel != null ? viewModel.getShareText() : null;
            updateLiveDataRegistration(6, live);
            String value = live != null ? live.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCjCd, value);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            androidx.lifecycle.LiveData<String> live = viewModel != null ? viewModel.getNoticeText() : null;
            updateLiveDataRegistration(7, live);
            String value = live != null ? live.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCjCount, value);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            androidx.lifecycle.LiveData<String> live = viewModel != null ? viewModel.getPassLevel() : null;
            updateLiveDataRegistration(8, live);
            String value = live != null ? live.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFastPassNum, value);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // Only Boolean.TRUE shows fastPassBtn. False, null or a missing view model hides it
            // with GONE, which also frees its layout space.
            androidx.lifecycle.LiveData<Boolean> live = viewModel != null ? viewModel.getBusy() : null;
            updateLiveDataRegistration(9, live);
            Boolean value = live != null ? live.getValue() : null;
            this.fastPassBtn.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Runs only on invalidateAll's bit. The dispatchers are final and read their handler when
        // a click arrives, so the listeners need attaching just once.
        if ((dirtyFlags & 0x1000L) != 0) {
            // api target 1

            this.ivBack.setOnClickListener(mCallback1);
            this.answerSignIv.setOnClickListener(mCallback2);
            this.fastPassBtn.setOnClickListener(mCallback3);
            this.adPassBtn.setOnClickListener(mCallback4);
            this.cjBtn.setOnClickListener(mCallback5);
            this.accelerateBtn.setOnClickListener(mCallback6);
            this.loadingView.setOnClickListener(mCallback7);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case reads mClick once into a local and calls it only if non-null, so a click
        // before setClick, or after it is set to null, does nothing. Ids map as 1 ivBack, 2
        // answerSignIv, 3 fastPassBtn, 4 adPassBtn, 5 cjBtn, 6 accelerateBtn, 7 loadingView.
        switch(sourceId) {
            case 1: {
                com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment click = mClick;
                if (click != null) {
                    click.onBackClick();
                }
                break;
            }
            case 2: {
                com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment click = mClick;
                if (click != null) {
                    click.showSignList();
                }
                break;
            }
            case 3: {
                com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment click = mClick;
                if (click != null) {
                    click.submitAnswer();
                }
                break;
            }
            case 4: {
                com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment click = mClick;
                if (click != null) {
                    click.onFastPassClick();
                }
                break;
            }
            case 5: {
                com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment click = mClick;
                if (click != null) {
                    click.openLottery();
                }
                break;
            }
            case 6: {
                com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment click = mClick;
                if (click != null) {
                    click.showIdiomGuide();
                }
                break;
            }
            case 7: {
                com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment click = mClick;
                if (click != null) {
                    click.onLoadAgainClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel.getBackText()
        flag 3 (0x8L): viewModel.getHintText()
        flag 4 (0x10L): viewModel.getTipText()
        flag 5 (0x20L): viewModel.getCountdownText()
        flag 6 (0x40L): viewModel.getAnswerKey()
        flag 7 (0x80L): viewModel.getSessionId()
        flag 8 (0x100L): viewModel.getShareText()
        flag 9 (0x200L): viewModel.getNoticeText()
        flag 10 (0x400L): viewModel.getPassLevel()
        flag 11 (0x800L): viewModel.getBusy()
        flag 12 (0x1000L): null
    flag mapping end*/
}
