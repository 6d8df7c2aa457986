/*
 * Wires the click listeners of the withdraw top layout to a ProxyClick handler. Three ClickHandler
 * listeners are created once in the constructor, each with its own id. They are attached to
 * helpIv, actionBtn and detailTv only on an invalidate-all pass. A click is routed through
 * _internalCallbackOnClick to closeWithdraw, showGetCoinDialog or openWithdrawRecord. The handler
 * is read at click time, so changing it needs no rebinding of the listeners.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.BR;

public class WithdrawTopLayoutBindingImpl extends WithdrawTopLayoutBinding implements unnamed.ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.hjq.shape.view.ShapeView backgroundView;
    @NonNull
    private final ImageView iconIv;
    @NonNull
    private final TextView titleTv;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // dirty flags: 0x1 handler, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public WithdrawTopLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // There are nine binding slots and no includes. The private constructor maps each index to
        // a view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private WithdrawTopLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The indexes are 1 amountTv, 5 tipTv, 7 rateTv, 3 helpIv, 2 actionBtn and 8 detailTv.
        // Indexes 0, 4 and 6 are kept privately as backgroundView, iconIv and titleTv.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.amountTv.setTag(null);
        this.tipTv.setTag(null);
        this.backgroundView = (com.hjq.shape.view.ShapeView) bindings[0];
        this.backgroundView.setTag(null);
        this.iconIv = (android.widget.ImageView) bindings[4];
        this.iconIv.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[6];
        this.titleTv.setTag(null);
        this.rateTv.setTag(null);
        this.helpIv.setTag(null);
        this.actionBtn.setTag(null);
        this.detailTv.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback7 = new unnamed.ClickHandler(this, 2);
        // The second argument is the source id later switched on in _internalCallbackOnClick: 2 is
        // help, 3 is detail and 1 is the action button.
        mCallback6 = new unnamed.ClickHandler(this, 3);
        mCallback5 = new unnamed.ClickHandler(this, 1);
        // This sets bit 0x2 so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all flag, the only bit that makes executeBindings
                // attach the listeners.
                mDirtyFlags = 0x2L;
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
        // Only BR.handler is accepted. Other ids leave the binding unchanged and return false.
        if (BR.handler == variableId) {
            setHandler((com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 alone does not reattach listeners, because each callback reads mHandler when
            // clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the listeners are set in this pass. The text views receive no values here.
        if ((dirtyFlags & 0x2L) != 0) {
            this.helpIv.setOnClickListener(mCallback7);
            this.actionBtn.setOnClickListener(mCallback5);
            this.detailTv.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routing: id 1 from actionBtn calls closeWithdraw, id 2 from helpIv calls
        // showGetCoinDialog and id 3 from detailTv calls openWithdrawRecord. An unknown id does
        // nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick handler = mHandler;
                // The field is copied into a local first, then null-checked, so a click before any
                // handler is set is ignored.
                if ((handler) != (null)) {
                    handler.closeWithdraw();
                }
                break;
            }
            case 2: {
                com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick handler = mHandler;
                if ((handler) != (null)) {
                    handler.showGetCoinDialog();
                }
                break;
            }
            case 3: {
                com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick handler = mHandler;
                if ((handler) != (null)) {
                    handler.openWithdrawRecord();
                }
                break;
            }
        }
    }
}
