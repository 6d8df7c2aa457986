package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * ViewModel + DataBinding 的 Activity 基类
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    /** The layout comes from the binding class; kept for subclasses that name it. */
    open fun layoutId(): Int = 0

    open fun initView(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = inflateBinding(this, layoutInflater, null)
        mDatabind.lifecycleOwner = this
        setContentView(mDatabind.root)
        mViewModel = createViewModel(this)
        initView(savedInstanceState)
    }

    /**
     * 用 fragment 替换容器中的内容
     */
    fun replaceFragment(fragment: Fragment, containerId: Int) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }
}
