/*
 * Implements the home-screen binding. It sets the load state of an included layout from an
 * ApiResult and routes taps on tvRank to the click proxy. mapBindings fills 21 slots, three of
 * them included layout bindings. The class registers these as children and keeps them in step in
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings. No local field is
 * observed, so only setResult and invalidateAll set dirty bits.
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
 * Slot 0 is the root; slots 1 to 2 the tagged views; slots 3 to 5 the included layouts; slots 6 to
 * 20 the views with ids (sViewsWithIds). The clicks read their handler when they arrive.
 */
public class FramentAnswerHomeBindingImpl extends FramentAnswerHomeBinding implements ClickDispatcher.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The includes hang off two slots. Slot 0, the root, holds layout_default_page in slot 5.
        // Slot 1, the LinearLayout, holds the top bar in slot 3 and the progress bar in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[] {"layout_default_page"}, new int[] {5}, new int[] {com.garrilix.common.R.layout.layout_default_page});
        sIncludes.setIncludes(1, new String[] {"view_home_top_bar_answer", "view_bottom_progress_bar"}, new int[] {3, 4}, new int[] {R.layout.view_home_top_bar_answer, R.layout.view_bottom_progress_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 6);
        sViewsWithIds.put(R.id.srl_refresh, 7);
        sViewsWithIds.put(R.id.sv_scroll, 8);
        sViewsWithIds.put(R.id.vf_rolling_info, 9);
        sViewsWithIds.put(R.id.tv_thousands_yuan_tip, 10);
        sViewsWithIds.put(R.id.iv_start_up, 11);
        sViewsWithIds.put(R.id.iv_start_btn, 12);
        sViewsWithIds.put(R.id.tv_notice_info, 13);
        sViewsWithIds.put(R.id.gp_no_withdraw, 14);
        sViewsWithIds.put(R.id.lav_un_withdraw, 15);
        sViewsWithIds.put(R.id.tv_withdraw_time, 16);
        sViewsWithIds.put(R.id.lav_task, 17);
        sViewsWithIds.put(R.id.lav_task_lookup, 18);
        sViewsWithIds.put(R.id.fl_red_packet, 19);
        sViewsWithIds.put(R.id.iv_answer_ready, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public FramentAnswerHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FramentAnswerHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (com.garrilix.answer.databinding.ViewHomeTopBarAnswerBinding) bindings[3]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[5]
            , (com.garrilix.answer.databinding.ViewBottomProgressBarBinding) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ViewFlipper) bindings[9]
            );
        // Registers the included bindings as children of this one, so a rebind a child requests
        // goes through this binding.
        setContainedBinding(this.includeHomeTopBar);
        setContainedBinding(this.includePassProgressBar);
        setContainedBinding(this.includeLoadState);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the binding tags on the views this class binds itself. The root then gets its tag
        // from setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.tvRank.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        // Sets bit 0x4, so the first pass sets the load state and attaches the tvRank listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks in executeBindings, so a full rebind covers setLoadState
                // and the listener. Each include is also invalidated so that it redoes all of its
                // own bindings.
                mDirtyFlags = 0x4L;
        }
        includeHomeTopBar.invalidateAll();
        includePassProgressBar.invalidateAll();
        includeLoadState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or any include has work. The checks stop at the first true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHomeTopBar.hasPendingBindings()) {
            return true;
        }
        if (includePassProgressBar.hasPendingBindings()) {
            return true;
        }
        if (includeLoadState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false. A value of the wrong type for a known id fails the cast.
        boolean variableSet = true;
        if (BindingIds.clickProxy == variableId) {
            setClickProxy((com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.ClickProxy) variable);
        }
        else if (BindingIds.result == variableId) {
            setResult((com.garrilix.common.network.ApiResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Read when a click arrives, so a new value needs no rebind.
     */
    @Override
    public void setClickProxy(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
    }

    @Override
    public void setResult(@Nullable com.garrilix.common.network.ApiResult Result) {
        this.mResult = Result;
        synchronized(this) {
            // Sets bit 0x2. Since 0x2 & 0x6 is nonzero, the next pass calls setLoadState(result).
            // Since 0x2 & 0x4 is 0, the listener is not attached again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.result);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each include, so LiveData bound inside them observes under the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeHomeTopBar.setLifecycleOwner(lifecycleOwner);
        includePassProgressBar.setLifecycleOwner(lifecycleOwner);
        includeLoadState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no local field is ever registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.network.ApiResult result = mResult;
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The result is passed along as it stands, including null after setResult(null).
            this.includeLoadState.setLoadState(result);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.tvRank.setOnClickListener(mCallback1);
        }
        // Runs the includes' pending bindings after this binding's own work, so a load state set
        // just above is applied in the same pass.
        executeBindingsOn(includeHomeTopBar);
        executeBindingsOn(includePassProgressBar);
        executeBindingsOn(includeLoadState);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Id 1 is the dispatcher attached to tvRank. The proxy is read when the tap arrives, and a
        // null proxy makes the tap do nothing.
        switch(sourceId) {
            case 1: {
                com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.startRank();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickProxy
        flag 1 (0x2L): result
        flag 2 (0x4L): null
    flag mapping end*/
}
