/*
 * Binds a screen layout whose root holds two included sections, a top and a center layout, plus
 * six views found by id, and keeps the nested bindings in step with this one. The static tables
 * tell mapBindings where each view lands in a ten-slot array, and the private constructor hands
 * those slots to the superclass by index. Bits in mDirtyFlags record which part needs work;
 * invalidateAll, the child change callbacks and executeBindings set and clear them under the
 * object's lock. The two child bindings are invalidated, queried, executed and given the lifecycle
 * owner along with this one.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.BR;

public class ToolMeasureDistanceResultBindingImpl extends ToolMeasureDistanceResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 and 1 are the two tagged ConstraintLayouts, 2 and 3 the included bindings,
        // and 4 to 9 the views mapped by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The include placed in slot 2 sits inside the view in slot 0, the root; the one placed in
        // slot 3 sits inside the view in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"measure_result_top_layout"},
            new int[] {2},
            new int[] {com.garrilix.znsm.R.layout.measure_result_top_layout});
        sIncludes.setIncludes(1, 
            new String[] {"measure_result_center_layout"},
            new int[] {3},
            new int[] {com.garrilix.znsm.R.layout.measure_result_center_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.znsm.R.id.top_iv, 4);
        sViewsWithIds.put(com.garrilix.znsm.R.id.flTranslucent, 5);
        sViewsWithIds.put(com.garrilix.znsm.R.id.back_iv, 6);
        sViewsWithIds.put(com.garrilix.znsm.R.id.title_tv, 7);
        sViewsWithIds.put(com.garrilix.znsm.R.id.rule_tv, 8);
        sViewsWithIds.put(com.garrilix.znsm.R.id.tt_ad_container, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ToolMeasureDistanceResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolMeasureDistanceResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of local fields observed through onFieldChange, where field 0 is
        // centerLayout and field 1 is topLayout. Each cast relies on the slot numbers set in the
        // static block, so changing one side alone would throw ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (com.garrilix.znsm.databinding.MeasureResultCenterLayoutBinding) bindings[3]
            , (com.garrilix.znsm.databinding.MeasureResultTopLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The included bindings are registered as contained in this one before invalidateAll below
        // reaches into them.
        setContainedBinding(this.centerLayout);
        setContainedBinding(this.topLayout);
        setRootTag(root);
        // Replaces the all-ones start value with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a full rebind drops any earlier per-child bits: after a
        // centerLayout change the flags read 0x1, and after this call they read 0x4.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated after the lock is released, then one rebind request covers
        // this binding.
        topLayout.invalidateAll();
        centerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means a local bit is set or either child still has work; the children are
            // asked outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        if (centerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is centerLayout and field 1 is topLayout; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCenterLayout((com.garrilix.znsm.databinding.MeasureResultCenterLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTopLayout((com.garrilix.znsm.databinding.MeasureResultTopLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopLayout(com.garrilix.znsm.databinding.MeasureResultTopLayoutBinding TopLayout, int fieldId) {
        // Only a whole-object change sets bit 0x2 and returns true; a change to one property of
        // the child returns false and is left to the child's own binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCenterLayout(com.garrilix.znsm.databinding.MeasureResultCenterLayoutBinding CenterLayout, int fieldId) {
        // Same rule as for the top layout, using bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to both children as well, so the included layouts bind against the
        // same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.topLayout.setLifecycleOwner(lifecycleOwner);
        this.centerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All bits are cleared before the children run, so a change arriving while they
            // execute sets a fresh bit and leads to another pass.
            mDirtyFlags = 0;
        }
        // Top runs before center; each child executes only its own pending work.
        executeBindingsOn(topLayout);
        executeBindingsOn(centerLayout);
    }
    // 0x1L: centerLayout changed, 0x2L: topLayout changed, 0x4L: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
