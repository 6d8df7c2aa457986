/*
 * Binds the lottery-fail dialog layout. The constructor casts the mapped views into the superclass
 * fields, wraps click ids 1 and 2 in ClickDispatcher listeners and marks the binding dirty. The
 * first executeBindings pass, triggered by that mark, attaches the two listeners. Later taps route
 * through _internalCallbackOnClick, which forwards to whatever handler is set at that moment. The
 * two variable setters only store values and request no rebind, so the dirty flags never carry
 * their bits.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.scan_smzs.ui.dialog.EnvelopeLotteryFailDialog;
import com.garrilix.walk.BindingIds;
import com.garrilix.walk.R;

import unnamed.ClickDispatcher;

/**
 * Slot 0 is the root; slots 1 and 2 the tagged close image and take button; slots 3 to 11 the
 * views with ids (sViewsWithIds). The clicks read their handler when they arrive.
 */
public class DialogEnvelopeLotteryFailBindingImpl extends DialogEnvelopeLotteryFailBinding implements ClickDispatcher.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are the slot indexes that mapBindings fills in the 12-entry
        // array the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scl_main, 3);
        sViewsWithIds.put(R.id.lottie_view, 4);
        sViewsWithIds.put(R.id.tv_fail_tip, 5);
        sViewsWithIds.put(R.id.badge_view, 6);
        sViewsWithIds.put(R.id.anim_target, 7);
        sViewsWithIds.put(R.id.v_line_one, 8);
        sViewsWithIds.put(R.id.v_line_two, 9);
        sViewsWithIds.put(R.id.v_line_three, 10);
        sViewsWithIds.put(R.id.ad_container, 11);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DialogEnvelopeLotteryFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogEnvelopeLotteryFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order, so the line views
        // go in as 8, 10, 9. A cast of a view of another type throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.garrilix.common.widget.DrawableCenterTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (View) bindings[8]
            , (View) bindings[10]
            , (View) bindings[9]
            );
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.takeButton.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        // Ids 1 and 2 must match the cases in _internalCallbackOnClick. Both listeners exist
        // before invalidateAll asks for the first pass.
        mCallback2 = new ClickDispatcher(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: executeBindings needs only this bit to attach
                // the listeners.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false so the caller can tell that the variable is not in this layout.
        // A value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BindingIds.badgeVisible == variableId) {
            setBadgeVisible((Boolean) variable);
        }
        else if (BindingIds.clickHandler == variableId) {
            setClickHandler((EnvelopeLotteryFailDialog.EnvelopeLotteryFailClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No expression of the layout reads the flag: it is kept for the binding's callers.
     */
    @Override
    public void setBadgeVisible(@Nullable Boolean BadgeVisible) {
        this.mBadgeVisible = BadgeVisible;
    }

    /**
     * Read when a click arrives, so a new value needs no rebind.
     */
    @Override
    public void setClickHandler(@Nullable EnvelopeLotteryFailDialog.EnvelopeLotteryFailClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, then applied outside it, so a flag set
            // during the pass stays for the next one. Listeners are attached only on a pass that
            // follows invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback1);
            this.takeButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The handler is read into a local once, so the whole dispatch uses one handler. With none
        // set, the tap is dropped.
        EnvelopeLotteryFailDialog.EnvelopeLotteryFailClickHandler clickHandler = mClickHandler;
        if (clickHandler == null) {
            return;
        }
        // Example: a tap on the take button arrives through ClickDispatcher with id 2 and calls
        // onTakeClick; id 1 comes from the close image.
        switch(sourceId) {
            case 1: {
                clickHandler.onCloseClick();
                break;
            }
            case 2: {
                clickHandler.onTakeClick();
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): badgeVisible
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
