/*
 * Connects the scan-text layout to a click handler: two views get listeners that report back
 * through _internalCallbackOnClick, which calls the handler method chosen by the listener's id.
 * The constructor maps eight view slots, creates the two listeners with ids 1 and 2 and requests a
 * first bind. executeBindings attaches the listeners only when the full-rebind bit 0x4 is set. The
 * handler is read when a click arrives, so replacing it needs no new listener.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.BR;

import unnamed.ClickDispatcher;

public class ToolScanTextFragmentBindingImpl extends ToolScanTextFragmentBinding implements ClickDispatcher.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; slots 3 to 7 come from ids, and slots 0 to 2 are the root
        // and the two tagged ShapeTextViews.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.znsm.R.id.flTranslucent, 3);
        sViewsWithIds.put(com.garrilix.znsm.R.id.appCompatImageView4, 4);
        sViewsWithIds.put(com.garrilix.znsm.R.id.textView12, 5);
        sViewsWithIds.put(com.garrilix.znsm.R.id.rvScan, 6);
        sViewsWithIds.put(com.garrilix.znsm.R.id.flTextAd, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView shapeTextView5;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;

    public ToolScanTextFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolScanTextFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed here, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shapeTextView5 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.shapeTextView5.setTag(null);
        this.shapeTextView.setTag(null);
        setRootTag(root);
        // The listener ids match the cases in _internalCallbackOnClick: 1 for shapeTextView5,
        // which opens the user center, and 2 for shapeTextView, which opens the record page.
        this.clickListener1 = new ClickDispatcher(this, 1);
        this.clickListener2 = new ClickDispatcher(this, 2);
        // Must follow the listener creation, since the bind it schedules attaches these listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.znsm.viewmodel.ToolScanTextViewModel) variable);
        }
        else if (BR.proxyClick == variableId) {
            setProxyClick((com.garrilix.znsm.ui.fragment.ToolScanTextFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.znsm.viewmodel.ToolScanTextViewModel ViewModel) {
    }

    @Override
    public void setProxyClick(@Nullable com.garrilix.znsm.ui.fragment.ToolScanTextFragment.ClickHandler ProxyClick) {
        // The field is stored before the flag and the notification, so observers and the next bind
        // read the new handler.
        this.proxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x2 alone does not re-attach listeners in executeBindings; the listeners read
            // proxyClick when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.proxyClick);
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
            // The flags are copied and cleared in one locked step, so a flag set during this pass
            // survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x4, so the first pass attaches both
        // listeners; a later setProxyClick leaves only 0x2, and this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.shapeTextView5.setOnClickListener(clickListener1);
            this.shapeTextView.setOnClickListener(clickListener2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the field once into a local, so the null check and the call use the same handler
        // even if setProxyClick runs meanwhile.
        com.garrilix.znsm.ui.fragment.ToolScanTextFragment.ClickHandler proxyClick = this.proxyClick;
        boolean proxyClickJavaLangObjectNull = false;



        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        // With no handler set, clicks are ignored; a source id other than 1 or 2 is ignored as
        // well.
        if (proxyClickJavaLangObjectNull) {



            switch(sourceId) {
                case 2: {
                    proxyClick.openRecordPage();
                    break;
                }
                case 1: {
                    proxyClick.openUserCenter();
                    break;
                }
            }

        }
    }
    // 0x2L: proxyClick changed, 0x4L: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
