/*
 * Concrete binding for dialog_finish_task: it keeps its own references to the four views, formats
 * the reward into the reward text and routes the two clicks to the handler. setReward marks bit
 * 0x2 and requests a rebind. invalidateAll marks bit 0x4, which rewrites the text and also
 * attaches the click listeners. executeBindings takes and clears the flags under a lock, then
 * writes only the parts whose bits are set. Clicks read mHandler when they happen, so the handler
 * never takes part in a rebind.
 */
package com.garrilix.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garrilix.common.BindingIds;
import com.garrilix.common.R;
import com.garrilix.common.dialog.FinishTaskDialog;
import com.garrilix.common.generated.callback.OnClickListener;

/**
 * Slot 0 is the root, slot 1 the close icon, slot 2 the reward text, slot 3 the confirm button;
 * sViewsWithIds stays null. A new reward sets bit 0x2 and rewrites the reward text.
 */
public class DialogFinishTaskBindingImpl extends DialogFinishTaskBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public DialogFinishTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null because no view has an id, so all four slots come from binding
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogFinishTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4 alone; the text still refreshes because
                // executeBindings tests the 0x6 mask, which includes 0x4.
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
        boolean variableSet = true;
        if (BindingIds.handler == variableId) {
            setHandler((FinishTaskDialog.FinishButtonHandler) variable);
        }
        else if (BindingIds.reward == variableId) {
            // Casting Object to int unboxes it, so a null or non-Integer reward throws instead of
            // returning false.
            setReward((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The clicks read the handler when they arrive, so a new handler needs no rebind.
     */
    @Override
    public void setHandler(@Nullable FinishTaskDialog.FinishButtonHandler Handler) {
        this.mHandler = Handler;
    }

    @Override
    public void setReward(int Reward) {
        this.mReward = Reward;
        synchronized(this) {
            // Uses the same lock under which executeBindings reads and clears the flags, so a
            // concurrent rebind cannot drop this bit.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding learn that reward changed; requestRebind then schedules
        // executeBindings to apply the new text.
        notifyPropertyChanged(BindingIds.reward);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mReward is read after the flags are cleared, so a reward set during this pass is shown
        // now and again on the next pass.
        int reward = mReward;
        java.lang.String mboundView2AndroidStringFinishTaskRewardReward = null;

        // Example: setReward(50) sets 0x2, so 0x2 & 0x6 is nonzero and finish_task_reward is
        // formatted with 50; the listener block is skipped because 0x4 is unset.
        if ((dirtyFlags & 0x6L) != 0) {

                // read @string/finish_task_reward
                mboundView2AndroidStringFinishTaskRewardReward = mboundView2.getResources().getString(R.string.finish_task_reward, reward);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringFinishTaskRewardReward);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // handler
        FinishTaskDialog.FinishButtonHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // Source id 1 is the close icon's listener and 2 the confirm button's; the handler was
        // read once, and a null handler means the click is dropped.
        switch(sourceId) {
            case 1: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onClose();
                }
                break;
            }
            case 2: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onConfirm();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): reward
        flag 2 (0x4L): null
    flag mapping end*/
}
