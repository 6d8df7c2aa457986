/*
 * Data-binds the layout to the view model and to the fragment in initView, and starts the question
 * request in initData.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.os.Bundle
import com.garrilix.answer.databinding.FragmentAnswerIdiomThousandBinding
import com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel
import com.garrilix.mvvm.base.BaseVmDbFragment

/**
 * 成语千题页：页面绑定 ViewModel，进入时请求题目
 */
class AnswerIdiomThousandFragment :
    BaseVmDbFragment<AnswerIdiomThousandViewModel, FragmentAnswerIdiomThousandBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Both binding variables must be set before the layout's expressions can reach them.
        mDatabind.setViewModel(mViewModel)
        mDatabind.setFragment(this)
    }

    override fun initData() {
        mViewModel.requestQuestionIdiom()
    }
}
