/*
 * Connects the card-scan result layout to a ResultClickHandler. The constructor maps the views,
 * builds four click listeners each tagged with a source id, and requests a full rebind. The first
 * executeBindings then attaches those listeners to three text views and the save button. A click
 * comes back through _internalCallbackOnClick with its source id. Whichever handler is current at
 * that moment decides what runs, so setClick swaps behaviour without re-attaching anything.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.smzs.ui.fragment.ToolCardScanResultFragment;
import com.garrilix.tool.scan.R;
import com.garrilix.tool.scan.ScanConstants;

import unnamed.ClickHandler2;

/**
 * Routes the four tagged buttons to the click handler: 1 edit, 2 album, 3 continue, 4 save.
 */
public class FragmentToolCardScanResultBindingImpl extends FragmentToolCardScanResultBinding implements ClickHandler2.ClickListener {

    /**
     * Slots 5 to 8 hold backBtn, resultImage1, resultImage2 and resultLayout, handed to the
     * superclass in that order.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 5);
        sViewsWithIds.put(R.id.resultImage1, 6);
        sViewsWithIds.put(R.id.resultImage2, 7);
        sViewsWithIds.put(R.id.resultLayout, 8);
    }

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    // dirty flag: 0x1 click, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public FragmentToolCardScanResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 4 are views found by their binding tags, and 5 to 8 are
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentToolCardScanResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[4]
        );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.saveBtn.setTag(null);
        setRootTag(root);
        // Source ids must match the switch in _internalCallbackOnClick; ids 1 to 3 end up on
        // mboundView1 to mboundView3 and id 4 on saveBtn.
        mCallback1 = new ClickHandler2(this, 1);
        mCallback2 = new ClickHandler2(this, 2);
        mCallback3 = new ClickHandler2(this, 3);
        mCallback4 = new ClickHandler2(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, since a full rebind covers any pending click bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (ScanConstants.CLICK == variableId) {
            setClick((ToolCardScanResultFragment.ResultClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable ToolCardScanResultFragment.ResultClickHandler click) {
        this.mClick = click;
        synchronized (this) {
            // Bit 0x1 changes nothing in executeBindings: the listeners read mClick when clicked,
            // so the new handler applies from the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ScanConstants.CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a flag set while bindings run triggers another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches listeners; after setClick alone the flags are 0x1 and the
        // existing listeners stay.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.saveBtn.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read once so the null check and the call see the same handler. With no handler set, or
        // with an id outside 1 to 4, the click does nothing.
        ToolCardScanResultFragment.ResultClickHandler click = mClick;
        if (click == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                click.openPhotoEdit();
                break;
            case 2:
                click.saveToAlbum();
                break;
            case 3:
                click.continueEdit();
                break;
            case 4:
                click.saveRecord();
                break;
        }
    }
}
