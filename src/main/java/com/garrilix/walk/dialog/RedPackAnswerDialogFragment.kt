package com.garrilix.walk.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R

/**
 * 答题红包弹窗：确认去答题或取消
 */
class RedPackAnswerDialogFragment : BaseDialogFragment() {

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    private var listener: Listener? = null

    companion object {
        @JvmStatic
        fun newInstance() = RedPackAnswerDialogFragment()

        @JvmStatic
        fun create() = newInstance()
    }

    val isShown: Boolean
        get() = isShowing

    val isShowingDialog: Boolean
        get() = isShowing

    override fun getLayoutId() = R.layout.dialog_home_notice

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun show(manager: FragmentManager) = show(manager, "RedPackAnswerDialogFragment")

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.titleTv).text = getString(R.string.walk_red_pack_answer_title)
        view.findViewById<TextView>(R.id.descTv).text = getString(R.string.walk_red_pack_answer_desc)
        view.findViewById<View>(R.id.confirmTv).setOnClickListener {
            dismissDialog(true)
            listener?.onConfirm()
        }
        view.findViewById<View>(R.id.closeIv).setOnClickListener {
            dismissDialog(true)
            listener?.onCancel()
        }
    }
}
