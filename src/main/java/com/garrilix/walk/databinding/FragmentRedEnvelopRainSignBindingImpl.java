/*
 * Concrete binding for the sign layout: it finds the views once, then on a full rebind applies
 * fixed values through BindingAdapters2. Margins go to flagImage, resultTagImage, tagImage,
 * resultUnitText and unitText, and bounds go to resultTagImage. The constructor maps the tree into
 * a 21-slot array, passes the slots to the parent, keeps the root ConstraintLayout in mboundView0,
 * clears lookup tags and schedules the first pass. A single dirty bit in mDirtyFlags, read and
 * written under synchronized(this), ties invalidateAll, hasPendingBindings and executeBindings
 * together.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.garrilix.walk.R;

import unnamed.BindingAdapters2;

public class FragmentRedEnvelopRainSignBindingImpl extends FragmentRedEnvelopRainSignBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 20 are found by android:id and slots 0 to 5 by binding tags, which gives the
        // 21 slots requested from mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sign_first_layout, 6);
        sViewsWithIds.put(R.id.avatar_iv, 7);
        sViewsWithIds.put(R.id.flag_iv, 8);
        sViewsWithIds.put(R.id.tag_iv, 9);
        sViewsWithIds.put(R.id.money_tv, 10);
        sViewsWithIds.put(R.id.unit_tv, 11);
        sViewsWithIds.put(R.id.sign_second_layout, 12);
        sViewsWithIds.put(R.id.result_avatar_iv, 13);
        sViewsWithIds.put(R.id.result_tag_iv, 14);
        sViewsWithIds.put(R.id.result_test_money_tv, 15);
        sViewsWithIds.put(R.id.result_money_tv, 16);
        sViewsWithIds.put(R.id.result_unit_tv, 17);
        sViewsWithIds.put(R.id.result_right_money_tv, 18);
        sViewsWithIds.put(R.id.result_right_unit_tv, 19);
        sViewsWithIds.put(R.id.ensure_tv, 20);
    }
    /**
     * The root ConstraintLayout has no field in the parent type, so it is kept here so its tag can
     * be cleared.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRedEnvelopRainSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentRedEnvelopRainSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout; a mismatch throws
        // ClassCastException while the binding is being built.
        super(bindingComponent, root, 0
            , (com.garrilix.common.widget.RoundedImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.garrilix.common.widget.RoundedImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (com.garrilix.common.widget.NumberFlipView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        this.flagImage.setTag(null);
        // Slot 0 holds the root of the inflated tree, so this is the same view as root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultTagImage.setTag(null);
        this.tagImage.setTag(null);
        this.resultUnitText.setTag(null);
        this.unitText.setTag(null);
        // Tags are cleared only on the views that were found by tag; setRootTag then links root to
        // this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only bit in use, so a plain assignment is enough.
            mDirtyFlags = 0x1L;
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
        // This layout has no variables: every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so marks made during the pass remain
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when invalidateAll has set bit 0, either at construction or on an explicit
        // call; ordinary rebinds skip it.
        if ((dirtyFlags & 0x1L) != 0) {

            BindingAdapters2.applyMargins(this.flagImage, 0, 210, 0, 0);
            BindingAdapters2.applyMargins(this.resultTagImage, 0, 200, 0, 0);
            // resultTagImage receives both calls, and in each pass applyBounds comes after its
            // margins.
            BindingAdapters2.applyBounds(this.resultTagImage, 0, 317, 0);
            BindingAdapters2.applyMargins(this.tagImage, 35, 0, 0, 0);
            BindingAdapters2.applyMargins(this.resultUnitText, 42, 0, 0, 0);
            BindingAdapters2.applyMargins(this.unitText, 0, 273, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
