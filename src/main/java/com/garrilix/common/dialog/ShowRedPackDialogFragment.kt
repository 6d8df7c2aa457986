/*
 * Shows a red packet amount in a dialog that only its confirm button closes. showDialog stores the
 * bean, marks the dialog as showing and calls show; onCreateView then fills the amount and message
 * from that bean. The confirm click dismisses first and then calls onConfirm on the listener, if
 * one is set.
 */
package com.garrilix.common.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.R
import com.garrilix.common.bean.ccy.RedPackageBean
import unnamed.OnRetryListener

/**
 * 描述：闯关红包弹框，展示红包金额；收下后关闭并回调 onConfirm
 */
class ShowRedPackDialogFragment : DialogFragment() {

    /**
     * Read once in onCreateView, so it has to be set through showDialog before the view is built.
     */
    private var bean: RedPackageBean? = null
    /**
     * Read at click time, so setListener works before or after showDialog.
     */
    private var listener: OnRetryListener? = null
    /**
     * Set in showDialog before show commits; cleared by onDismiss or dismissSafely.
     */
    private var showing = false

    companion object {
        @JvmStatic
        fun newInstance(): ShowRedPackDialogFragment {
            val fragment = ShowRedPackDialogFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the button closes it, so the listener always hears about it.
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_show_red_pack, container, false)
        // red is formatted to two decimals in the default locale, for example 1.5 gives 1.50, and
        // a null bean or red gives 0.00.
        view.findViewById<TextView>(R.id.tv_red_money)?.text =
            getString(R.string.red_pack_money, String.format("%.2f", bean?.red ?: 0.0))
        // A null bean leaves the message text null.
        view.findViewById<TextView>(R.id.tv_red_msg)?.text = bean?.red_msg
        view.findViewById<View>(R.id.tv_confirm)?.setOnClickListener {
            // onConfirm is called even if the dismiss throws, since dismissSafely swallows the
            // error.
            dismissSafely()
            listener?.onConfirm()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // For a 1080 pixel wide screen the window is 864 wide; the height follows the content.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }

    fun showDialog(manager: FragmentManager, tag: String?, bean: RedPackageBean?) {
        // Stored before show so that onCreateView finds it when the view is built.
        this.bean = bean
        showing = true
        show(manager, tag)
    }

    fun isShowing(): Boolean = showing

    fun setListener(listener: OnRetryListener?) {
        this.listener = listener
    }

    /**
     * Dismisses with state loss allowed; showing is cleared even if that fails.
     */
    private fun dismissSafely() {
        runCatching { dismissAllowingStateLoss() }
        showing = false
    }
}
