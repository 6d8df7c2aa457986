/*
 * Supplies only its layout id to BaseFragment and adds no behaviour of its own.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.base.BaseFragment
import com.garrilix.walk.R

/**
 * 空白页：只有一个内容容器（fragment_empty_content_layout），内容由宿主按页面生命周期放入
 */
class EmptyFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.fragment_empty
}
