/*
 * Shrinks the switch to its minimum width on every measure pass. onMeasure lets the base Switch
 * measure normally, then writes switchMinWidth into the base class's private mSwitchWidth field by
 * reflection. It also reports that value as the measured width, while keeping the measured height.
 */
package com.garrilix.walk.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

/*****
 * 减小 switch 轨迹宽度
 */
@SuppressLint("UseSwitchCompatOrMaterialCode")
class SmallTrackSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : Switch(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This runs after super.onMeasure, so the width computed there is replaced rather than
        // recomputed.
        try {
            val clazz = Class.forName(Switch::class.java.name)
            val fields = clazz.getDeclaredField(("mSwitchWidth"))
            if (fields != null) {
                fields.isAccessible = true
                fields[this] = switchMinWidth
                setMeasuredDimension(switchMinWidth, measuredHeight)
            }
        } catch (e: ClassNotFoundException) {
            // A failed lookup or write is only logged, and setMeasuredDimension is skipped, so the
            // view keeps the width from super.onMeasure.
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }

}
