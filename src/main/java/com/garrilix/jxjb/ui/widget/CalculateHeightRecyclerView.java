/*
 * A RecyclerView that ignores the height limit from its parent and measures to the full height of
 * its content.
 */
package com.garrilix.jxjb.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.shape.layout.ShapeRecyclerView;

public class CalculateHeightRecyclerView extends ShapeRecyclerView {

    public CalculateHeightRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * 以 AT_MOST 模式和极大高度测量，使列表按全部内容高度展开。
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifting by 2 keeps the size (536,870,911) inside MeasureSpec's 30-bit size field,
        // because the top two bits hold the mode.
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
