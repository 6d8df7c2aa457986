/*
 * Shows one countdown frame per run on the fragment's top image, chosen by the fragment's
 * animationRepeatCount, then replays the count animation on that image. A run after the fragment
 * state becomes invalid does nothing.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R

import unnamed.DelayedTask

class CountdownImageTask(private val fragment: RedEnvelopRainFallingFragment) : DelayedTask() {
    override fun run() {
        if (fragment.isStateInvalid()) return
        fragment.mDatabind.topImage.setImageResource(
            when {
                // Counts 4, 3 and 2 show three, two and one. Any other value, such as 1, shows the
                // end image.
                fragment.animationRepeatCount == 4 -> R.mipmap.red_count_down_three
                fragment.animationRepeatCount == 3 -> R.mipmap.red_count_down_two
                fragment.animationRepeatCount == 2 -> R.mipmap.red_count_down_one
                else -> R.mipmap.red_count_down_end
            }
        )
        // Only the end image, for counts below 2, is widened to 266 dp, converted to pixels for
        // the screen density.
        if (fragment.animationRepeatCount < 2) {

            val layoutParams=fragment.mDatabind.topImage.layoutParams

            layoutParams.width=DensityUtils.dp2px(fragment.context,266f)

            fragment.mDatabind.topImage.layoutParams=layoutParams

        }

        // This is skipped when no count animation is set.
        fragment.countAnimation?.let { fragment.mDatabind.topImage.startAnimation(fragment.countAnimation) }
    }
}
