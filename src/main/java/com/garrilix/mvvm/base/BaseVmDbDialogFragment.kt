package com.garrilix.mvvm.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * ViewModel + DataBinding 的 DialogFragment 基类
 */
abstract class BaseVmDbDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> : DialogFragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    /** The layout comes from the binding class; kept for subclasses that name it. */
    open fun layoutId(): Int = 0

    open fun initView(savedInstanceState: Bundle?) {}

    open fun createObserver() {}

    open fun initData() {}

    /** true: the dialog window fills the screen */
    open fun isFullScreen(): Boolean = false

    // alpha (0..255) of the shade behind the dialog; -1 keeps the theme's
    private var shadowAlpha = -1

    fun setShadowColor(alpha: Int) {
        shadowAlpha = alpha
    }

    /** Closes the dialog if it is shown; a dialog never shown has nothing to close. */
    fun dismissDialog() {
        if (isAdded) dismissAllowingStateLoss()
    }

    /** The hosting activity; Kotlin reads it as a property, Java through getLifecycleActivity(). */
    val lifecycleActivity: FragmentActivity?
        @JvmName("lifecycleActivityOrNull") get() = activity

    fun getLifecycleActivity(): FragmentActivity? = activity

    // true once the fragment itself closes (dismiss, back or a touch outside); a dialog hidden
    // with dialog.dismiss() alone leaves the fragment, which onStart shows again
    private var closing = false

    override fun dismiss() {
        closing = true
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        closing = true
        super.dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        closing = true
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (closing) super.onDismiss(dialog)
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

    override fun onStart() {
        super.onStart()
        if (isFullScreen()) {
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        if (shadowAlpha >= 0) dialog?.window?.setDimAmount(shadowAlpha / 255f)
    }
}
