/*
 * Implements the more-body list binding with no variables and no observed fields, so each rebind
 * only clears the dirty flags. The constructor finds the ConstraintLayout root and three id views
 * through mapBindings, passes them to the parent, and calls invalidateAll to schedule the one
 * initial pass.
 */
package com.garrilix.tool.scan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.tool.scan.R;

public class ToolItemMoreBodyListBindingImpl extends ToolItemMoreBodyListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids take slots 1 to 3. Slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.itemBg, 1);
        sViewsWithIds.put(R.id.itemIv, 2);
        sViewsWithIds.put(R.id.itemSelectFg, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ToolItemMoreBodyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 4 slots: the root plus three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolItemMoreBodyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // These indices must match sViewsWithIds. For example, slot 2 is itemIv, so it is cast to
        // ImageView.
        super(bindingComponent, root, 0
                , (com.hjq.shape.layout.ShapeFrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (com.hjq.shape.layout.ShapeFrameLayout) bindings[3]
        );
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links the root view back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit whose only effect is that hasPendingBindings reports true until
            // executeBindings runs.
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
            // Clearing the flags is the entire pass, which makes hasPendingBindings false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
