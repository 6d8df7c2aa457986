/*
 * Connects the dialog_final_pass_fail views. The root, the tagged skip text, and the countdown
 * text and ad container matched by id fill a four-slot array. A ClickDispatcher with id 1 becomes
 * the skip text's click listener. The constructor sets dirty bit 0x2 through invalidateAll, and
 * the first executeBindings clears the flags and attaches the listener. Case 1 of
 * _internalCallbackOnClick reads mClickHandler at click time and calls skip, doing nothing while
 * the handler is null.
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
 * Slot 0 is the root; slot 1 the tagged views; slots 2 to 3 the views with ids (sViewsWithIds). The
 * clicks read their handler when they arrive.
 */
public class DialogFinalPassFailBindingImpl extends DialogFinalPassFailBinding implements ClickDispatcher.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // countdown_view goes to slot 2 and ad_container to slot 3, the indices the constructor
        // reads.
        sViewsWithIds.put(R.id.countdown_view, 2);
        sViewsWithIds.put(R.id.ad_container, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public DialogFinalPassFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is one more than the highest slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogFinalPassFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is adContainer (slot 3), countdownView (slot 2), tvSkip (slot 1),
        // matching the base constructor.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The skip text was found by its tag; clearing it leaves the tag free for other code.
        this.tvSkip.setTag(null);
        // Stores this binding on the root so the root can be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        // Runs after mCallback1 exists, because the pass it schedules attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for the listener setup; bit 0x1 for clickHandler is never set,
                // because the handler is read at click time.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value of another type fails the cast with
        // ClassCastException.
        if (BindingIds.clickHandler == variableId) {
            setClickHandler((com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog.SkipClickHandler) variable);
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
    public void setClickHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog.SkipClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and reset under the lock, so a bit set concurrently is kept for
            // the next pass. Example: after construction the flags are 0x2, 0x2 & 0x2 is nonzero,
            // and the listener is set.
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.tvSkip.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Only id 1 is handled; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // The local copy keeps the null check and the skip call on the same handler, even
                // if it is replaced in between.
                com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog.SkipClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.skip();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
