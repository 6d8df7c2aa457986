package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.utils.DialogUtils
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * ViewModel + DataBinding 的 Fragment 基类
 *
 * The binding is inflated from the DB type argument and the view model is created from the VM
 * type argument; subclasses fill in initView, createObserver and initData.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    lateinit var mActivity: AppCompatActivity

    /** The layout comes from the binding class; kept for subclasses that name it. */
    open fun layoutId(): Int = 0

    open fun initView(savedInstanceState: Bundle?) {}

    open fun createObserver() {}

    open fun initData() {}

    /** The hosting activity; Kotlin reads it as a property, Java through getLifecycleActivity(). */
    val lifecycleActivity: FragmentActivity?
        @JvmName("lifecycleActivityOrNull") get() = activity

    fun getLifecycleActivity(): FragmentActivity? = activity

    /** True once the fragment is detached, its view is gone or its host is finishing: late callbacks stop here. */
    fun isFragmentGone(): Boolean = !isAdded || view == null || activity?.isFinishing != false

    fun isPageGone(): Boolean = isFragmentGone()

    fun isStateInvalid(): Boolean = isFragmentGone()

    fun isInvalid(): Boolean = isFragmentGone()

    fun isInvalidState(): Boolean = isFragmentGone()

    fun isPageDestroyed(): Boolean = isFragmentGone()

    fun isActivityInvalid(): Boolean = isFragmentGone()

    /** A popup builder on the hosting activity; popups from it stay open on a touch outside. */
    fun popupBuilder(): XPopup.Builder = DialogUtils.createPopupBuilder(requireActivity())

    fun newPopupBuilder(): XPopup.Builder = popupBuilder()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = inflateBinding(this, inflater, container)
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        mViewModel = createViewModel(this)
        initView(savedInstanceState)
        createObserver()
        initData()
    }
}
