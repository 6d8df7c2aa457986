/*
 * Carries out the bindings for the wallet layout by passing its two variables down to the included
 * default-page binding. Setters OR bits into a mask, and executeBindings clears the mask under a
 * lock. It forwards each variable only when its bit or the full-rebind bit is set, then runs the
 * nested binding's pending work in the same pass. invalidateAll and setLifecycleOwner are passed
 * on to the nested binding, and hasPendingBindings checks it too, so the two stay in step.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.BindingIds;
import com.garrilix.common.R;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.ListState;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.StrokeTextView;

public class FragmentUserWalletBindingImpl extends FragmentUserWalletBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // Dirty bits: 1 = default page, 2 = wallet handler, 4 = view model, 8 = full rebind
    private long mDirtyFlags = -1;
    /**
     * The root ConstraintLayout is kept only to clear its binding tag; no expression targets it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The size 18 matches the slot count given to mapBindings, since both describe the same
        // slot array.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(18);
        sIncludes = includedLayouts;
        // The include sits under view 0 and lands in slot 1. Its layout id comes from
        // com.garrilix.common.R, while the view ids use com.garrilix.answer.R.
        includedLayouts.setIncludes(0, new String[]{"layout_default_page"}, new int[]{1}, new int[]{R.layout.layout_default_page});
        // Slots 2 to 17 are views found by id. Slot 0 is the root and slot 1 is the include.
        sViewsWithIds.put(com.garrilix.answer.R.id.fl_status_bar, 2);
        sViewsWithIds.put(com.garrilix.answer.R.id.cl_title_bar, 3);
        sViewsWithIds.put(com.garrilix.answer.R.id.iv_back, 4);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_title, 5);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_withdraw_detail, 6);
        sViewsWithIds.put(com.garrilix.answer.R.id.pull_refresh_layout, 7);
        sViewsWithIds.put(com.garrilix.answer.R.id.nsl_withdraw_task, 8);
        sViewsWithIds.put(com.garrilix.answer.R.id.v_bg, 9);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_withdrawAble_title, 10);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_withdrawAble_num, 11);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_btn_withdraw, 12);
        sViewsWithIds.put(com.garrilix.answer.R.id.cl_bottom_withdraw, 13);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_challenge_withdraw_title, 14);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_description, 15);
        sViewsWithIds.put(com.garrilix.answer.R.id.rv_task, 16);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_no_data, 17);
    }

    public FragmentUserWalletBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // This must stay equal to the IncludedLayouts size and to one more than the highest slot
        // index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    /**
     * A dataChanged event from the included binding sets bit 1. executeBindings tests no mask that
     * contains bit 1, but the rebind still runs executeBindingsOn on the nested binding.
     */
    private boolean onChangeDefaultPage(LayoutDefaultPageBinding layoutDefaultPageBinding, int i) {
        if (i != BindingIds.dataChanged) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ListState listState = this.mWalletHandler;
        ApiResult apiResult = this.mViewModel;
        // 10 is 2|8 and 12 is 4|8. For example, after only setViewModel the mask is 4, so j3 is 4
        // and j2 is 0, and only the view model is forwarded.
        long j2 = j & 10;
        long j3 = j & 12;
        if (j3 != 0) {
            this.defaultPage.setViewModel(apiResult);
        }
        if (j2 != 0) {
            this.defaultPage.setWalletHandler(listState);
        }
        // This runs unconditionally, so the nested binding applies any pending changes now rather
        // than on its own later frame.
        ViewDataBinding.executeBindingsOn(this.defaultPage);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding is checked after the lock is released, so its own locking is never
        // nested inside this one.
        if (this.defaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // The nested binding is reset as well, so a full rebind refreshes both layouts.
        this.defaultPage.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is treated as the included binding, matching the cast in onChangeDefaultPage.
        if (i != 0) {
            return false;
        }
        return onChangeDefaultPage((LayoutDefaultPageBinding) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so that LiveData observed inside the included layout follows the
        // same lifecycle.
        this.defaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // The view model is matched on BindingIds.walletViewModel, not a plain viewModel id, so
        // callers must use that id with setVariable.
        if (BindingIds.walletHandler == i) {
            setWalletHandler((ListState) obj);
        } else if (BindingIds.walletViewModel != i) {
            return false;
        } else {
            setViewModel((ApiResult) obj);
        }
        return true;
    }

    @Override // com.garrilix.answer.databinding.FragmentUserWalletBinding
    public void setViewModel(@Nullable ApiResult apiResult) {
        this.mViewModel = apiResult;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Observers are notified first, and then a rebind is requested so the new value reaches
        // defaultPage on the next pass.
        notifyPropertyChanged(BindingIds.walletViewModel);
        super.requestRebind();
    }

    @Override // com.garrilix.answer.databinding.FragmentUserWalletBinding
    public void setWalletHandler(@Nullable ListState listState) {
        this.mWalletHandler = listState;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.walletHandler);
        super.requestRebind();
    }

    private FragmentUserWalletBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 1 is the observed-field count, whose single slot onFieldChange treats as the
        // included binding. Slot 13, not slot 0, is passed as the first ConstraintLayout argument,
        // and the root in slot 0 is kept separately below.
        super(dataBindingComponent, view, 1, (ConstraintLayout) objArr[13], (ConstraintLayout) objArr[3], (FrameLayout) objArr[2], (LayoutDefaultPageBinding) objArr[1], (AppCompatImageView) objArr[4], (NestedScrollView) objArr[8], (PullRefreshLayout) objArr[7], (RecyclerView) objArr[16], (StrokeTextView) objArr[12], (AppCompatTextView) objArr[14], (AppCompatTextView) objArr[15], (AppCompatTextView) objArr[17], (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[11], (AppCompatTextView) objArr[10], (AppCompatTextView) objArr[6], (View) objArr[9]);
        // This registers defaultPage as contained in this binding, so its rebind requests are
        // coordinated with this binding's own.
        setContainedBinding(this.defaultPage);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        // This runs last, after the fields and the contained binding are set up, because
        // invalidateAll also calls defaultPage.invalidateAll.
        invalidateAll();
    }
}
