/*
 * Implements the distance measuring screen binding, whose only job is routing clicks. Six views
 * each get a ClickDispatcher listener with its own id, and _internalCallbackOnClick maps that id
 * to one method of the click handler, passing 0 or 1 for the two mode views. No observable data is
 * bound, so onFieldChange never reports a change, and executeBindings only attaches the listeners
 * when everything is invalidated. setClickListener stores the handler and requests a rebind. Each
 * click reads mClickListener afresh, so swapping or clearing the handler works without reattaching
 * listeners. Within the methods, mDirtyFlags is touched only inside synchronized(this) blocks.
 */
package com.garrilix.znsm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.znsm.BR;
import com.garrilix.znsm.R;

import unnamed.ClickDispatcher;

public class ToolMeasureDistanceBindingImpl extends ToolMeasureDistanceBinding implements ClickDispatcher.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 18 are found by id. Slots 0 to 6 are absent, so mapBindings finds those views
        // by their layout tags.
        sViewsWithIds.put(R.id.camera_preview, 7);
        sViewsWithIds.put(R.id.camera, 8);
        sViewsWithIds.put(R.id.flTranslucent, 9);
        sViewsWithIds.put(R.id.title_tv, 10);
        sViewsWithIds.put(R.id.tab_layout, 11);
        sViewsWithIds.put(R.id.height_bg_view, 12);
        sViewsWithIds.put(R.id.center_iv, 13);
        sViewsWithIds.put(R.id.tip_tv, 14);
        sViewsWithIds.put(R.id.angleTv, 15);
        sViewsWithIds.put(R.id.distanceTv, 16);
        sViewsWithIds.put(R.id.result_distance, 17);
        sViewsWithIds.put(R.id.result_height, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * All six listener fields use this binding as their callback. The id given to each
     * ClickDispatcher is the case it reaches in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ToolMeasureDistanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover indices 0 through 18, the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ToolMeasureDistanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed, which is why onFieldChange has an
        // empty switch.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (com.hjq.shape.view.ShapeImageView) bindings[1]
            , (com.otaliastudios.cameraview.CameraView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (com.hjq.shape.view.ShapeView) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // The seven tag-located views, including the root at slot 0, have their tags cleared once
        // mapped, and the root is then marked with this binding.
        this.backCamera.setTag(null);
        this.flMeasure.setTag(null);
        this.headerFlMeasure.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.headerFlHeight.setTag(null);
        this.tvCliMode.setTag(null);
        this.tvClrMode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickDispatcher(this, 5);
        mCallback3 = new ClickDispatcher(this, 3);
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback6 = new ClickDispatcher(this, 6);
        mCallback4 = new ClickDispatcher(this, 4);
        mCallback2 = new ClickDispatcher(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout bit. It overwrites the all-ones start value, so only the
                // listener block runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pending 0x1 on its own also counts, even though executeBindings tests only 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment.MeasureClickHandler) variable);
        }
        else {
            // Any id other than clickListener is reported as not belonging to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment.MeasureClickHandler ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x1 is never tested in executeBindings, so this pass changes no view. The handler
            // swap still works because the callbacks read mClickListener on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every notification is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under one lock means bits set by a setter during
            // binding start another pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidate attaches the listeners. The listener objects are final and read
        // the handler when clicked, so attaching them once is enough.
        if ((dirtyFlags & 0x2L) != 0) {

            // The pairings are backCamera 1, flMeasure 6, headerFlMeasure 5, headerFlHeight 2,
            // tvCliMode 3 and tvClrMode 4.
            this.backCamera.setOnClickListener(mCallback1);
            this.flMeasure.setOnClickListener(mCallback6);
            this.headerFlMeasure.setOnClickListener(mCallback5);
            this.headerFlHeight.setOnClickListener(mCallback2);
            this.tvCliMode.setOnClickListener(mCallback3);
            this.tvClrMode.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment.MeasureClickHandler clickListener = mClickListener;



        // A backCamera click (id 1) calls onTutorialClick, and does nothing when no handler is
        // set.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onTutorialClick();
        }
    }
    public final void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment.MeasureClickHandler clickListener = mClickListener;



        // Id 2, from headerFlHeight, calls onHeightClick.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onHeightClick();
        }
    }
    public final void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment.MeasureClickHandler clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            // tvCliMode (id 3) selects mode 0, and tvClrMode (id 4) selects mode 1 through the
            // same handler method.
            clickListener.onModeChanged(0);
        }
    }
    public final void _internalCallbackOnClick4(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment.MeasureClickHandler clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onModeChanged(1);
        }
    }
    public final void _internalCallbackOnClick5(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment.MeasureClickHandler clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // Id 5 comes from headerFlMeasure and calls onCloseClick.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onCloseClick();
        }
    }
    public final void _internalCallbackOnClick6(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment.MeasureClickHandler clickListener = mClickListener;



        // Id 6 comes from flMeasure and calls onCameraClick.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onCameraClick();
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // Ids outside 1 to 6 match no case and are ignored. The sourceId passed on always equals
        // the case value.
        switch(callbackId) {
            case 5: {
                this._internalCallbackOnClick5(callbackId, callbackArg_0);
                break;
            }
            case 3: {
                this._internalCallbackOnClick3(callbackId, callbackArg_0);
                break;
            }
            case 1: {
                this._internalCallbackOnClick1(callbackId, callbackArg_0);
                break;
            }
            case 6: {
                this._internalCallbackOnClick6(callbackId, callbackArg_0);
                break;
            }
            case 4: {
                this._internalCallbackOnClick4(callbackId, callbackArg_0);
                break;
            }
            case 2: {
                this._internalCallbackOnClick2(callbackId, callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
