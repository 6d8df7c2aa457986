/*
 * Concrete binding for the falling layout: it finds the layout's views once, then applies fixed
 * margins to bottomImage, leftTimeText and logoImage whenever a full rebind runs. Construction
 * maps the tree into an array indexed by slot, hands the slots to the parent, clears the lookup
 * tags and schedules a first pass. A single dirty bit in mDirtyFlags, guarded by
 * synchronized(this), links invalidateAll, hasPendingBindings and executeBindings; nothing else in
 * the class sets it.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.garrilix.walk.R;

import unnamed.BindingAdapters2;

public class FragmentRedEnvelopRainFallingBindingImpl extends FragmentRedEnvelopRainFallingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by android:id take slots 4 to 10, and slots 0 to 3 are found by their
        // binding tags, so mapBindings is asked for 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 4);
        sViewsWithIds.put(R.id.red_falling_view, 5);
        sViewsWithIds.put(R.id.count_down_bg, 6);
        sViewsWithIds.put(R.id.left_time_tv, 7);
        sViewsWithIds.put(R.id.left_time_unit, 8);
        sViewsWithIds.put(R.id.group, 9);
        sViewsWithIds.put(R.id.red_tip_view, 10);
    }

    public FragmentRedEnvelopRainFallingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRedEnvelopRainFallingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.garrilix.jxjb.redenveloprain.view.RedPacketFallingView) bindings[5]
            , (com.garrilix.jxjb.redenveloprain.view.RedPacketClickResultView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The tagged views drop their lookup tags once stored. setRootTag then marks root as
        // belonging to this binding, so DataBindingUtil can find this instance from the view.
        this.bottomImage.setTag(null);
        this.leftTimeText.setTag(null);
        this.logoImage.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing because bit 0 is the only bit in use.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it, so several calls before
        // the next frame lead to a single pass.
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
        // The layout declares no variables, so nothing is stored and true is returned for every
        // id.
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
            // Copying and clearing the flags under the lock means work marked during the pass
            // waits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Once cleared, the bit stays off until invalidateAll runs again, so ordinary rebinds do
        // not reapply the margins.
        if ((dirtyFlags & 0x1L) != 0) {

            BindingAdapters2.applyMargins(this.bottomImage, 0, 36, 0, 0);
            BindingAdapters2.applyMargins(this.leftTimeText, 0, 37, 0, 0);
            BindingAdapters2.applyMargins(this.logoImage, 0, 245, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
