/*
 * Binds the dialog's layout and sends its four clickable views to a click handler. The constructor
 * maps twelve view slots, hands them to the superclass, and creates one click dispatcher per
 * clickable view, each with its own source id. It then calls invalidateAll, and the rebind that
 * follows attaches those dispatchers in executeBindings. A tap arrives back in
 * _internalCallbackOnClick, which uses the source id to choose the handler method.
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
 * Slot 0 is the root; slots 1 to 4 the tagged views; slots 5 to 11 the views with ids
 * (sViewsWithIds). The clicks read their handler when they arrive.
 */
public class DialogAnswerHomeSignInBindingImpl extends DialogAnswerHomeSignInBinding implements ClickDispatcher.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is a binding slot: mapBindings stores the view with that id at that index of
        // the array the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_sign_list, 5);
        sViewsWithIds.put(R.id.rv_first_row, 6);
        sViewsWithIds.put(R.id.rv_second_row, 7);
        sViewsWithIds.put(R.id.cl_sign_way, 8);
        sViewsWithIds.put(R.id.tv_money, 9);
        sViewsWithIds.put(R.id.tv_video_money, 10);
        sViewsWithIds.put(R.id.ad_container, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public DialogAnswerHomeSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots are the root, four tagged views and seven id views (1 + 4 + 7 = 12).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogAnswerHomeSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The views are now held in fields, so the tags used to find them during mapping are
        // cleared.
        this.mboundView0.setTag(null);
        this.ivBack.setTag(null);
        this.btnSign.setTag(null);
        this.tvNormalSign.setTag(null);
        this.tvSeniorSign.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        // The source id, 1 to 4, picks the switch case in _internalCallbackOnClick: 1 back, 2
        // sign, 3 normal sign, 4 senior sign.
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback3 = new ClickDispatcher(this, 3);
        mCallback4 = new ClickDispatcher(this, 4);
        // This sets the 0x2 flag, so the first executeBindings attaches the four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending bits instead of adding to them; 0x2 is the
                // only bit executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the field's initial value and invalidateAll make this nonzero, so it stays true
            // until an executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For any other id this returns false, which tells the caller this layout has no such
        // variable.
        if (BindingIds.handler == variableId) {
            setHandler((com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog.ClickHandler) variable);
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
    public void setHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog.ClickHandler Handler) {
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means an invalidateAll that comes during the
            // bind sets the flag again and gets its own pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.ivBack.setOnClickListener(mCallback1);
            this.btnSign.setOnClickListener(mCallback2);
            this.tvNormalSign.setOnClickListener(mCallback3);
            this.tvSeniorSign.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // A source id outside 1 to 4 matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                // The handler is read once into a local, so the null check and the call use the
                // same value; while it is null, the tap does nothing.
                com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog.ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onBackClick();
                }
                break;
            }
            case 2: {
                // Same pattern for the sign button, which calls onSignWayClick.
                com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog.ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onSignWayClick();
                }
                break;
            }
            case 3: {
                com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog.ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onNormalSignClick();
                }
                break;
            }
            case 4: {
                com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog.ClickHandler handler = mHandler;
                if (handler != null) {
                    handler.onSeniorSignClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
