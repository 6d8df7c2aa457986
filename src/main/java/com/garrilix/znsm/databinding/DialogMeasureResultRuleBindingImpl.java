/*
 * Concrete binding for the measure-result rule dialog that finds the layout's views once and then
 * only runs a dirty-flag cycle. The constructor maps the view tree into a slot array, passes the
 * typed slots to the base constructor, tags the root and calls invalidateAll. requestRebind then
 * leads to executeBindings, which just clears mDirtyFlags because this layout has nothing to bind,
 * so hasPendingBindings reports true only between those two steps. Reads and writes of mDirtyFlags
 * happen under the instance lock.
 */
package com.garrilix.znsm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.znsm.R;

public class DialogMeasureResultRuleBindingImpl extends DialogMeasureResultRuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, so the ids
        // start at 1.
        sViewsWithIds.put(R.id.shape_bg, 1);
        sViewsWithIds.put(R.id.top_tv, 2);
        sViewsWithIds.put(R.id.top_desc_tv, 3);
        sViewsWithIds.put(R.id.rule_tv, 4);
        sViewsWithIds.put(R.id.ensure_tv, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogMeasureResultRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 6 covers slots 0 to 5: the root plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogMeasureResultRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position, e.g. R.id.ensure_tv was mapped to 5, so bindings[5] must be
        // a ShapeTextView and becomes ensureTv; a local field count of 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root, where the
        // runtime can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables or expressions whose state
                // must be tracked separately.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
