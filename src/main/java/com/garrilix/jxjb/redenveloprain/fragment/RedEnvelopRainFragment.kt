package com.garrilix.jxjb.redenveloprain.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.garrilix.walk.R

/**
 * 红包雨页：先显示签到页（参数原样交给 RedEnvelopRainSignFragment），签到页再进入掉落页 RedEnvelopRainFallingFragment
 */
class RedEnvelopRainFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.red_rain_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.red_rain_container, RedEnvelopRainSignFragment().apply { arguments = this@RedEnvelopRainFragment.arguments })
                .commit()
        }
    }
}
