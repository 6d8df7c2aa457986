/*
 * Adapts a list of untyped items into rows inflated from item_scan_picture_edit. convert reads
 * nothing from the item and only flushes the row's pending data-binding work, when a binding
 * exists. The constructor is protected, so only this package or a subclass can create one.
 */
package com.garrilix.smzs.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.garrilix.tool.scan.R;
import com.garrilix.tool.scan.databinding.ItemScanPictureEditBinding;

public class ToolPictureEditAdapter extends BaseQuickAdapter<Object, BaseDataBindingHolder<ItemScanPictureEditBinding>> {
    protected ToolPictureEditAdapter() {
        // Rows are inflated from the layout that backs ItemScanPictureEditBinding.
        super(R.layout.item_scan_picture_edit);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ItemScanPictureEditBinding> holder, Object item) {
        ItemScanPictureEditBinding binding = holder.getDataBinding();
        if (binding != null) {
            binding.executePendingBindings();
        }
    }
}
