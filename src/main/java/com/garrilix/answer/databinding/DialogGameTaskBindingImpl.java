/*
 * Concrete binding for dialog_game_task that keeps pending work as bits in mDirtyFlags and applies
 * it in executeBindings. Changing type or apiResult sets a bit and requests a rebind. The next
 * pass sets the selected state of the two tab texts and hands apiResult to the included load-state
 * binding. A full pass, forced by invalidateAll, also attaches two ClickDispatcher listeners;
 * their clicks come back to _internalCallbackOnClick, which calls the tab handler read at that
 * moment. The included binding is invalidated, checked and given the lifecycle owner together with
 * this one.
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
 * Slot 0 is the root; slots 1 to 2 the tagged views; slot 3 the included layouts; slots 4 to 5 the
 * views with ids (sViewsWithIds). The clicks read their handler when they arrive.
 */
public class DialogGameTaskBindingImpl extends DialogGameTaskBinding implements ClickDispatcher.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in all. The include sits under slot 0, the root, and fills slot 3 with a
        // binding of layout_default_page.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_default_page"}, new int[] {3}, new int[] {com.garrilix.common.R.layout.layout_default_page});
        // These views are found by id rather than by binding tag and go to slots 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public DialogGameTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the six-slot array that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogGameTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Registers the included binding as a child of this one.
        setContainedBinding(this.includeLoadState);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to locate each view, which frees the tag for other
        // use.
        this.mboundView0.setTag(null);
        this.tvTabOne.setTag(null);
        this.tvTabTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback2 = new ClickDispatcher(this, 2);
        // Schedules the first pass, where the 0x10 bit also sets the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x10 alone matches every mask in
                // executeBindings (0x11, 0x18 and 0x10), so any bits already set would add
                // nothing.
                mDirtyFlags = 0x10L;
        }
        // Invalidating the include as well makes a full refresh reach its views.
        includeLoadState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a setter whose pass has not run yet, counts as
            // pending. Otherwise the include's own state decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeLoadState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false, which tells the caller this layout has no such
        // variable. A value of the wrong type fails its cast with ClassCastException.
        if (BindingIds.type == variableId) {
            setType((java.lang.Integer) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
        }
        else if (BindingIds.tabHandler == variableId) {
            setTabHandler((com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabClickHandler) variable);
        }
        else if (BindingIds.apiResult == variableId) {
            setApiResult((com.garrilix.common.network.ApiResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            // Bit 0x1 makes the next pass update both tab selections.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners under the type id. The rebind request then queues the
        // pass that reads the bit.
        notifyPropertyChanged(BindingIds.type);
        super.requestRebind();
    }

    /**
     * Read when a click arrives, so a new value needs no rebind.
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Read when a click arrives, so a new value needs no rebind.
     */
    @Override
    public void setTabHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabClickHandler TabHandler) {
        this.mTabHandler = TabHandler;
    }

    @Override
    public void setApiResult(@Nullable com.garrilix.common.network.ApiResult ApiResult) {
        this.mApiResult = ApiResult;
        synchronized(this) {
            // Bit 0x8 makes the next pass reapply the load state and leave the tabs alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.apiResult);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so anything lifecycle-aware inside it follows that
        // owner too.
        includeLoadState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock happen as one step. A bit set by a setter while
            // the pass runs therefore stays for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies are taken once, so the whole pass uses the same values even if a setter runs
        // meanwhile.
        java.lang.Integer type = mType;
        com.garrilix.common.network.ApiResult apiResult = mApiResult;
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            this.tvTabOne.setSelected(type != null && type == 1);
            this.tvTabTwo.setSelected(type != null && type == 2);
        }
        // Runs when apiResult changed (0x8) or on a full rebind (0x10). A null value is passed on
        // as it is.
        if ((dirtyFlags & 0x18L) != 0) {
            this.includeLoadState.setLoadState(apiResult);
        }
        // Only the full-rebind bit sets the listeners, because the ClickDispatchers never change
        // and read mTabHandler themselves.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.tvTabOne.setOnClickListener(mCallback1);
            this.tvTabTwo.setOnClickListener(mCallback2);
        }
        // Runs any pending pass of the included binding now, so it stays in step with this one.
        executeBindingsOn(includeLoadState);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Ids other than 1 and 2 match no case and do nothing.
        switch(sourceId) {
            case 1: {
                // The handler is copied into a local, so the null check and the call use the same
                // object. With no handler set, the click does nothing.
                com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabClickHandler tabHandler = mTabHandler;
                if (tabHandler != null) {
                    tabHandler.onTabOneClick();
                }
                break;
            }
            case 2: {
                com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabClickHandler tabHandler = mTabHandler;
                if (tabHandler != null) {
                    tabHandler.onTabTwoClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): tabHandler
        flag 3 (0x8L): apiResult
        flag 4 (0x10L): null
    flag mapping end*/
}
