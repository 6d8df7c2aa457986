/*
 * Concrete binding for the scan record screen: it finds the views, embeds the layout_default_page
 * binding and forwards viewModel and listState down to it. Each setter ORs its own bit into
 * mDirtyFlags and schedules a rebind. executeBindings then takes the bits under the lock, passes
 * only the changed values to defaultPage, and runs that binding's pending work in the same pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all reach into defaultPage as well, so
 * the pair behaves as one unit.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;

public class FragmentScanRecordBindingImpl extends FragmentScanRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included page is placed inside the view at slot 1, and its binding takes slot 2 of
        // the 10 slots mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_default_page"},
            new int[] {2},
            new int[] { com.garrilix.common.R.layout.layout_default_page});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLay, 3);
        sViewsWithIds.put(R.id.backIv, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_setting, 6);
        sViewsWithIds.put(R.id.tv_no_data, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.ll_bottom, 9);
    }
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentScanRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentScanRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 means one observed field, defaultPage, which onFieldChange handles as local
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Makes this binding the container of defaultPage, so a rebind that the page requests is
        // routed through this binding.
        setContainedBinding(this.defaultPage);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) marks a full refresh. It matches both masks in executeBindings, so
                // both values are passed on again.
                mDirtyFlags = 0x8L;
        }
        // The included page is invalidated too, so its own views refresh in the same pass.
        defaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included page counts as pending here, because it runs during this
        // binding's pass.
        if (defaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are BR constants. A non-null value of the wrong type for a matched id throws
        // ClassCastException, while an unknown id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.common.network.ApiResult) variable);
        }
        else if (BR.listState == variableId) {
            setListState((com.garrilix.common.network.ListState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.common.network.ApiResult ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Example: from 0, this leaves 0x2. Since 0x2 & 0xc is 0 and 0x2 & 0xa is 0x2, the
            // next pass passes only viewModel to defaultPage.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setListState(@Nullable com.garrilix.common.network.ListState ListState) {
        this.listState = ListState;
        synchronized(this) {
            // 0x4 matches mask 0xc only, so only defaultPage.setListState runs for this change.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included page gets the same owner, so any LiveData it binds follows the same
        // lifecycle.
        defaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDefaultPage(com.garrilix.common.databinding.LayoutDefaultPageBinding DefaultPage, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0; other field ids are ignored and return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0 is in neither mask below, so it triggers no setter calls, but the pass
                    // still runs defaultPage's pending bindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the flags are taken. A value set in between is used now, and its
        // bit also triggers one more pass.
        com.garrilix.common.network.ApiResult viewModel = this.viewModel;
        com.garrilix.common.network.ListState listState = this.listState;
        if ((dirtyFlags & 0xcL) != 0) {

            this.defaultPage.setListState(listState);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.defaultPage.setViewModel(viewModel);
        }
        // Runs the page's pending bindings now, so the values just forwarded reach its views in
        // this pass rather than a later one.
        executeBindingsOn(defaultPage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): defaultPage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): listState
        flag 3 (0x8L): null
    flag mapping end*/
}
