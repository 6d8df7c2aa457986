/*
 * Holds the views of the tool_item_animal layout without any data expressions: there are no
 * variables and no observed fields, and executeBindings only clears the dirty flags. The
 * constructor finds the root and three TextViews by id through mapBindings. invalidateAll then
 * schedules one rebind pass that leaves the views unchanged.
 */
package com.garrilix.tool.scan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.tool.scan.R;

public class ToolItemAnimalBindingImpl extends ToolItemAnimalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the layout order, not the parent's alphabetical parameter order.
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvLevel, 2);
        sViewsWithIds.put(R.id.tvOther, 3);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ToolItemAnimalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 4 slots: the root at 0 and the three id views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolItemAnimalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // tvLevel is slot 2 and tvName is slot 1 because the parameters are alphabetical.
        // Reordering the layout means checking these indices again.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
        );
        // The cast throws ClassCastException if the layout root stops being a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing else to track. Its only effect is
                // that hasPendingBindings reports true until executeBindings runs.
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
            // There are no bindings to apply. Clearing the flags is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
