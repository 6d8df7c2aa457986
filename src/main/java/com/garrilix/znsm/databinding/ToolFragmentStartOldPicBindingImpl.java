/*
 * Binds the start-old-pic layout to a ToolStartOldPicViewModel and a ScanLauncher presenter.
 * Setters and LiveData callbacks record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads the view model's
 * oldPicVisible LiveData to show or hide mboundView1, and attaches the click listeners only on a
 * full invalidation. Clicks on primaryButton and secondaryButton reach _internalCallbackOnClick
 * with source ids 1 and 2, which forward to the presenter if one is set. The included title bar
 * binding is invalidated, given the lifecycle owner and executed along with this one.
 */
package com.garrilix.znsm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.example.library_mvvm.R;
import com.garrilix.znsm.BR;

import unnamed.ClickDispatcher;

public class ToolFragmentStartOldPicBindingImpl extends ToolFragmentStartOldPicBinding implements ClickDispatcher.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 is the size of the bindings array that mapBindings fills, and must match the count
        // passed in the constructor: slots 0 to 3 are tagged views, 4 is the include and 5 to 10
        // are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The root, slot 0, includes title_bar_white, and that include's binding lands in
        // bindings[4].
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {4},
            new int[] {R.layout.title_bar_white});
        // Views that have an id but no binding expression, mapped to array slots 5 to 10 so the
        // base class constructor can receive them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.znsm.R.id.nestScroll, 5);
        sViewsWithIds.put(com.garrilix.znsm.R.id.imageLay, 6);
        sViewsWithIds.put(com.garrilix.znsm.R.id.touchView, 7);
        sViewsWithIds.put(com.garrilix.znsm.R.id.textView17, 8);
        sViewsWithIds.put(com.garrilix.znsm.R.id.textView23, 9);
        sViewsWithIds.put(com.garrilix.znsm.R.id.flAd, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ToolFragmentStartOldPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree from root and fills an 11-slot array using the
        // include and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolFragmentStartOldPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: field 0 is the title bar and field 1 is the
        // oldPicVisible LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[10]
            , (com.garrilix.smzs.ui.view.ImageParallelView) bindings[6]
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            );
        // Clears the layout tags that were used to locate these views while mapping.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        // Links the title bar binding to this one as its container, so its changes can come back
        // as local field 0.
        setContainedBinding(this.titleBarBinding);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback1 = new ClickDispatcher(this, 1);
        // Starts from a full invalidation, so the first executeBindings sets both listeners and
        // the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing any earlier bits; 0x10 matches both the
                // 0x16 and 0x10 tests in executeBindings, so a full pass follows.
                mDirtyFlags = 0x10L;
        }
        // The title bar binds its own views, so it needs its own invalidation.
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any bit of this binding is set or the included title bar
            // still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only viewModel and proxyClick ids are accepted, and proxyClick is routed to
        // setPresenter; any other id returns false and changes nothing, while a value of the wrong
        // type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.znsm.viewmodel.ToolStartOldPicViewModel) variable);
        }
        else if (BR.proxyClick == variableId) {
            setPresenter((com.garrilix.znsm.ui.fragment.ToolStartOldPicFragment.ScanLauncher) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.znsm.viewmodel.ToolStartOldPicViewModel ViewModel) {
        // Setting bit 0x4 in the trace below: 0x4 & 0x16 is nonzero, so visibility is recomputed,
        // while 0x4 & 0x10 is zero, so the listeners are left alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.garrilix.znsm.ui.fragment.ToolStartOldPicFragment.ScanLauncher ProxyClick) {
        // Bit 0x8 falls outside every mask tested in executeBindings; the new presenter is picked
        // up only when a click reads mPresenter.
        this.mPresenter = ProxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.proxyClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to the title bar too, so the included binding can observe LiveData with
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks for a rebind; unknown field ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
            case 1 :
                return onChangeFragmentLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        // Only a BR._all notice marks the title bar dirty; a specific field id returns false and
        // sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 is inside the 0x16 mask, so a new oldPicVisible value makes the next
                    // pass re-read it and reset visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fragmentLiveDataViewVisible0 = 0;
        java.lang.Boolean fragmentLiveDataViewVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> FragmentLiveData = null;
        boolean fragmentLiveDataVisibleUnboxed = false;
        com.garrilix.znsm.viewmodel.ToolStartOldPicViewModel viewModel = mViewModel;

        // Runs when oldPicVisible changed (0x2), the view model changed (0x4) or everything was
        // invalidated (0x10).
        if ((dirtyFlags & 0x16L) != 0) {



                if (viewModel != null) {
                    // read viewModel.oldPicVisible
                    FragmentLiveData = viewModel.getOldPicVisible();
                }
                // Registers the current LiveData as local field 1, so later value changes call
                // onChangeFragmentLiveData; with no view model, null is passed.
                updateLiveDataRegistration(1, FragmentLiveData);


                if (FragmentLiveData != null) {
                    // read viewModel.oldPicVisible.value
                    fragmentLiveDataViewVisible = FragmentLiveData.getValue();
                }

                // safeUnbox turns null into false, so a missing view model, LiveData or value all
                // end up hiding the view.
                fragmentLiveDataVisibleUnboxed = ViewDataBinding.safeUnbox(fragmentLiveDataViewVisible);
            if((dirtyFlags & 0x16L) != 0) {
                if(fragmentLiveDataVisibleUnboxed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read safeUnbox(viewModel.oldPicVisible.value) ? View.VISIBLE : View.GONE
                fragmentLiveDataViewVisible0 = ((fragmentLiveDataVisibleUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full invalidation, not on every variable change,
        // because the dispatchers never change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.primaryButton.setOnClickListener(mCallback1);
            this.secondaryButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Applies the visibility computed above; it is written only under the same 0x16
            // condition that computed it.
            this.mboundView1.setVisibility(fragmentLiveDataViewVisible0);
        }
        // Runs the title bar's own pending bindings after this binding's views are updated.
        executeBindingsOn(titleBarBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mPresenter into a local once and null-checks that copy; with no
        // presenter set, the click is ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // proxyClick
                com.garrilix.znsm.ui.fragment.ToolStartOldPicFragment.ScanLauncher proxyClick = mPresenter;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {




                    proxyClick.openScanSecondary();
                }
                break;
            }
            // Source id 1 comes from mCallback1, which executeBindings attaches to primaryButton.
            case 1: {
                // localize variables for thread safety
                // proxyClick
                com.garrilix.znsm.ui.fragment.ToolStartOldPicFragment.ScanLauncher proxyClick = mPresenter;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {




                    proxyClick.openScanPrimary();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel.oldPicVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): proxyClick
        flag 4 (0x10L): all bindings (set by invalidateAll)
        flag 5 (0x20L): viewModel.oldPicVisible.value is false ? View.GONE
        flag 6 (0x40L): viewModel.oldPicVisible.value is true ? View.VISIBLE
    flag mapping end*/
}
