/*
 * Hosts one AnswerQYFragment in the R.id.content container of activity_replace_fragment. The
 * activity keeps a reference to the fragment so that back presses can be routed to it, and clears
 * that reference in onDestroy.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle

import com.example.library_mvvm.databinding.ActivityReplaceFragmentBinding
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment
import com.garrilix.mvvm.base.BaseDbActivity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AnswerQYActivity : BaseDbActivity<BaseViewModel, ActivityReplaceFragmentBinding>() {
    private var answerQYFragment : AnswerQYFragment ?=null

    override fun layoutId(): Int = R.layout.activity_replace_fragment

    override fun initView(savedInstanceState: Bundle?) {
        // If the fragment already exists, it is reused instead of creating a new one.
        if (answerQYFragment ==null) answerQYFragment = AnswerQYFragment()
        answerQYFragment?.let { replaceFragment(it,R.id.content) }
    }

    override fun onDestroy() {
        super.onDestroy()
        answerQYFragment = null
    }

    override fun onBackPressed() {
        // When isCanExit is true, the fragment's onBackClick handles the press and default back
        // handling is skipped. When it is false, or the fragment is null, the default behavior
        // runs.
        if (answerQYFragment?.isCanExit==true) answerQYFragment?.onBackClick() else super.onBackPressed()
    }
}
