/*
 * One page of the tool guide, showing its page number through the tool_guide_page string.
 * newInstance puts the number into the arguments, which survive re-creation, and onViewCreated
 * reads it back.
 */
package com.weldeza.home.health.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.weldeza.home.R

/**
 * 工具引导页中的一页：page 为 1 到 3 的页码
 */
class ToolGuideFragment : Fragment(R.layout.fragment_tool_guide) {

    companion object {
        private const val KEY_PAGE = "page"

        fun newInstance(page: Int) = ToolGuideFragment().apply {
            arguments = Bundle().apply { putInt(KEY_PAGE, page) }
        }
    }

    /**
     * The layout's root must be a TextView, or the cast throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as TextView).text = getString(R.string.tool_guide_page, requireArguments().getInt(KEY_PAGE))
    }
}
