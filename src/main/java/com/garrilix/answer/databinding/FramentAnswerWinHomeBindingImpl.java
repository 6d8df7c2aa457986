/*
 * Implements the home-screen binding by mapping its fifteen view slots once, then pushing the two
 * variables into the included title layout whenever they change. Each setter stores its value,
 * sets a bit in mDirtyFlags under the object lock, announces the property and requests a rebind.
 * executeBindings later takes and clears those bits, then forwards fragment as listState and
 * homeResult as loadState to includeTitle. invalidateAll, hasPendingBindings and setLifecycleOwner
 * also reach into includeTitle, so the nested binding tracks the outer one's state. Apart from
 * includeTitle, none of the mapped views receives a value here.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BindingIds;
import com.garrilix.answer.R;

/**
 * Slot 0 is the root; slot 1 the included layouts; slots 2 to 14 the views with ids
 * (sViewsWithIds).
 */
public class FramentAnswerWinHomeBindingImpl extends FramentAnswerWinHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fifteen slots: the root, the include and thirteen views with ids. The same
        // count is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Records that the root in slot 0 contains an include of layout_default_page, whose
        // binding is placed in slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_default_page"}, new int[] {1}, new int[] {com.garrilix.common.R.layout.layout_default_page});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide which array index each view lands in, so the casts in the
        // private constructor must use the same indices.
        sViewsWithIds.put(R.id.fl_status_bar, 2);
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.scl_music_switch, 4);
        sViewsWithIds.put(R.id.iv_voice, 5);
        sViewsWithIds.put(R.id.stv_rule, 6);
        sViewsWithIds.put(R.id.vf_rolling_info, 7);
        sViewsWithIds.put(R.id.tv_pass_tip, 8);
        sViewsWithIds.put(R.id.tpb_pass_progressbar, 9);
        sViewsWithIds.put(R.id.tv_pass_desc, 10);
        sViewsWithIds.put(R.id.rv_withdraw, 11);
        sViewsWithIds.put(R.id.stv_scroll_tip, 12);
        sViewsWithIds.put(R.id.cl_go_answer, 13);
        sViewsWithIds.put(R.id.iv_go_answer_shake, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public FramentAnswerWinHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and returns an array indexed by slot, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FramentAnswerWinHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so the indices jump around: clGoAnswer
        // is slot 13 and flStatusBar is slot 2. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[2]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[3]
            , (com.garrilix.answer.widget.TextProgressBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ViewFlipper) bindings[7]
            );
        // Marks the nested binding as contained in this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag on the root, and setRootTag then stores this binding on the root so
        // bind can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes both variables even while
        // they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The 0x4 bit alone satisfies both masks in
                // executeBindings (0x4 & 0x5 and 0x4 & 0x6 are each nonzero), so both included
                // variables are refreshed.
                mDirtyFlags = 0x4L;
        }
        // The nested binding keeps its own dirty state apart from mDirtyFlags, so it must be
        // invalidated too.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts here because executeBindings runs it through
        // executeBindingsOn.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than fragment and homeResult returns false, which lets generic code tell
        // that the variable is not on this layout. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BindingIds.fragment == variableId) {
            setFragment((com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment) variable);
        }
        else if (BindingIds.homeResult == variableId) {
            setHomeResult((com.garrilix.common.network.ApiResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The value is stored before this notification, so a listener that reads getFragment sees
        // the new value.
        notifyPropertyChanged(BindingIds.fragment);
        // This only schedules executeBindings, so several setters called in a row are applied in
        // one pass.
        super.requestRebind();
    }

    @Override
    public void setHomeResult(@Nullable com.garrilix.common.network.ApiResult HomeResult) {
        this.mHomeResult = HomeResult;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.homeResult);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so it runs under the same lifecycle as the
        // outer layout.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen together under the lock. A setter that runs after
            // this point leaves its bit set for the next pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment fragment = mFragment;
        com.garrilix.common.network.ApiResult homeResult = mHomeResult;
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 covers the fragment bit and the invalidate-all bit. For example,
            // setFragment alone leaves 0x1, so only listState is updated and loadState is skipped.
            this.includeTitle.setListState(fragment);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 covers the homeResult bit and the invalidate-all bit. For example,
            // setHomeResult alone leaves 0x2, so only loadState is updated.
            this.includeTitle.setLoadState(homeResult);
        }
        // Runs the nested binding's pending work now, after its variables were set above, so the
        // title reflects them in the same pass.
        executeBindingsOn(includeTitle);
    }
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): homeResult
        flag 2 (0x4L): null
    flag mapping end*/
}
