/*
 * Connects the dialog_answer_qy_sign_in views to the binding: it maps the view tree into six
 * slots, clears the lookup tags, and routes clicks on the close and sign images through two
 * ClickDispatcher listeners. The constructor calls invalidateAll, which sets dirty bit 0x2 and
 * requests a rebind. executeBindings later takes and clears the flags under the lock and attaches
 * both listeners. The switch in _internalCallbackOnClick matches the ids 1 and 2 given to the
 * dispatchers; it reads mClickProxy at that moment and calls onCloseClick or onSignClick, doing
 * nothing while the proxy is null.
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
 * Slot 0 is the root; slots 1 to 2 the tagged views; slots 3 to 5 the views with ids
 * (sViewsWithIds). The clicks read their handler when they arrive.
 */
public class DialogAnswerQySignInBindingImpl extends DialogAnswerQySignInBinding implements ClickDispatcher.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to a slot number; mapBindings places the view with that id in that
        // slot of the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.above_recycler, 3);
        sViewsWithIds.put(R.id.below_recycler, 4);
        sViewsWithIds.put(R.id.ad_container, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public DialogAnswerQySignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the array to hold slot 5, the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogAnswerQySignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields watched. The slot order must match the base
        // constructor's parameter order; passing bindings[5] where a RecyclerView is expected
        // would throw on the cast.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings found the two images by their tags; clearing the tags afterwards leaves them
        // free for other code.
        this.mboundView0.setTag(null);
        this.ivClose.setTag(null);
        this.signButton.setTag(null);
        // Stores this binding on the root so the root can be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        // Ids 1 and 2 choose the matching case in _internalCallbackOnClick, so each id must stay
        // unique within this binding.
        mCallback2 = new ClickDispatcher(this, 2);
        // Must come after both dispatchers exist, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, which overwrites the initial -1. Bit 0x1 for clickProxy is
                // never needed, because the proxy is read at click time.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it here, so several invalidations before
        // it runs share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. After executeBindings clears the flags, this returns false until
            // invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout. A value of another type throws ClassCastException on the cast.
        if (BindingIds.clickProxy == variableId) {
            setClickProxy((com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog.ClickProxy) variable);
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
    public void setClickProxy(@Nullable com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0), so no field change ever
        // calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset inside the lock, so a bit set by another thread after
            // this point is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.ivClose.setOnClickListener(mCallback1);
            // Example: after construction the flags are 0x2, and 0x2 & 0x2 is nonzero, so both
            // listeners are set. A later pass with flags 0 skips this block.
            this.signButton.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Ids other than 1 and 2 match no case and do nothing.
        switch(sourceId) {
            case 1: {
                // Reading the field into a local once keeps the null check and the call on the
                // same object, even if the proxy is replaced in between.
                com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.onCloseClick();
                }
                break;
            }
            case 2: {
                com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.onSignClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickProxy
        flag 1 (0x2L): null
    flag mapping end*/
}
