/*
 * Lets the user type text, pick one of four scenes from a grid and ask the view model for an
 * emotion scan; the result comes back through LiveData observers and fills the label text, the
 * reference text and the emotion image. The same screen also saves or deletes a record, depending
 * on intentType from the fragment arguments. It keys that record on sourceText, which comes from
 * the latest scan result. hasSaved blocks repeat saves until a new result arrives. The clipboard
 * manager is fetched in initView and released in onDestroyView.
 */
package com.garrilix.znsm.ui.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent
import com.garrilix.common.model.scan.EmotionItem
import com.garrilix.common.model.scan.ScanResult
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolFragmentTextEmotionBinding
import com.garrilix.znsm.ui.adapter.ToolTextEmotionAdapter
import com.garrilix.znsm.viewmodel.ToolTextEmotionViewModel
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfig
import unnamed.EventTracker
import unnamed.ImageLoader

/**
 * 对话情绪识别界面
 */
class ToolTextEmotionFragment : BaseDbFragment<ToolTextEmotionViewModel, ToolFragmentTextEmotionBinding>() {

    // 粘贴板
    private var clipboardManager: ClipboardManager? = null
    // 适配器对象
    private val textEmotionAdapter: ToolTextEmotionAdapter by lazy { ToolTextEmotionAdapter() }
    // 文字长度限制
    private var maxTextLength = 140
    // 场景选择
    private var selectedScene = "default"
    // 跳转类型
    private var intentType = 1
    // 识别结果中用于保存/删除记录的数据
    private var sourceText = ""
    // 当前记录是否已保存
    private var hasSaved = false

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop with the view. operationSuccess
     * reports either a save or a delete, and onSaveResult uses intentType to tell which.
     */
    override fun createObserver() {
        super.createObserver()
        // 情绪识别结果
        mViewModel.scanResult.observe(viewLifecycleOwner) { onScanResult(it) }
        // 操作结果（保存/删除）
        mViewModel.operationSuccess.observe(viewLifecycleOwner) { onSaveResult(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // When the arguments or the INTENT_TYPE key are missing, intentType stays 1, so the screen
        // defaults to save mode.
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())

        // 获取跳转类型
        arguments?.let { intentType = it.getInt("INTENT_TYPE", 1) }

        // 设置标题
        mDatabind.titleBar.titleBar.setTitle("对话情绪识别")
        // The left title-bar button finishes the whole host activity, not just this fragment.
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }
        })

        // 初始化粘贴板
        clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 文本监听
        mDatabind.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The count is read from the edit text rather than from p0. With maxTextLength 140
                // and 25 characters typed, the hint reads 115.
                val remaining = maxTextLength - mDatabind.etInput.text.length
                mViewModel.wordCountHint.setValue("你还可以输入${remaining}个字")

                // The button colours are refreshed on every edit, so they follow the input as soon
                // as it becomes empty or non-empty.
                refreshSubmitButton()
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        setupEmotionList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy, when the fragment itself is destroyed rather than only
        // its view.
        syncSwitchState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is null, the safe call in copyText does nothing if it somehow runs after the
        // view is gone.
        clipboardManager = null
    }

    override fun onResume() {
        super.onResume()
        // “对话情绪识别”埋点事件 ——> “打开”
        EventTracker.getInstance().trackEvent(AppContext.instance, "dhqxsb-show")
    }

    /**
     * This only changes colours: grey when empty, blue when there is text. identifyEmotion checks
     * for empty input again on its own before sending a request.
     */
    private fun refreshSubmitButton() {
        if (TextUtils.isEmpty(mDatabind.etInput.text)) {
            val shapeDrawableBuilder = mDatabind.btnConfirm.shapeDrawableBuilder
            shapeDrawableBuilder.setSolidColor(Color.parseColor("#FFEDEBEB"))
            shapeDrawableBuilder.intoBackground()
            mDatabind.btnConfirm.setTextColor(Color.parseColor("#FF999999"))
        } else {
            val shapeDrawableBuilder = mDatabind.btnConfirm.shapeDrawableBuilder
            shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF1266FA"))
            shapeDrawableBuilder.intoBackground()
            mDatabind.btnConfirm.setTextColor(Color.parseColor("#FFFFFFFF"))
        }
    }

    private fun onSaveResult(success: Boolean) {
        if (success) {
            // In save mode, hasSaved becomes true only on success. The dialog callback calls
            // showInterstitialAd(10012) only when the config switch equals exactly 1.
            if (intentType == 1) {
                // 展示保存成功提示框
                hasSaved = true
                val mAlertDialog = XPopup.Builder(mActivity)
                    .asCustom(SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                        if (AppConfig.configBean.smjlbcfz_cqp_switch == 1) {
                            showInterstitialAd(10012)
                        }
                    })

                mAlertDialog.show()
            } else {
                // In delete mode, a success toast is shown, a ScanRecordUpdateEvent(true) is
                // posted for listeners and the activity closes.
                ToastUtils2.showToast(resources.getString(R.string.delete_record_success))
                // 发布更新事件
                EventBus.getDefault().post(ScanRecordUpdateEvent(true))
                (lifecycleActivity)?.finish()
            }
        } else {
            // Failure messages are picked by the same intentType rule as the success path.
            if (intentType == 1) {
                ToastUtils2.showToast(resources.getString(R.string.save_record_fail))
            } else {
                ToastUtils2.showToast(resources.getString(R.string.delete_record_fail))
            }
        }
    }



    private fun syncSwitchState() {
        // 同步 wbjc_dhqx_cqp 开关状态
        getAppViewModel().switchState
            .setValue(AppConfig.configBean.wbjc_dhqx_cqp_switch >= 1)
    }


    private fun onScanResult(result: ScanResult) {
        // Every new result replaces sourceText and clears hasSaved, so a fresh result can be saved
        // even after an earlier one was.
        sourceText = result.recordData
        hasSaved = false
        if (result.items.isNotEmpty()){
            // Only the first item and its first detail are used. An item named X with detail Y
            // shows as "X：Y", and with no details it shows just X.
            val item: ScanResult.ScanItem = result.items[0] as ScanResult.ScanItem
            if (item.details != null && item.details.isNotEmpty()) {
                val detail: ScanResult.ScanItem.ScanItemDetail = item.details[0] as ScanResult.ScanItem.ScanItemDetail
                mViewModel.textContent.setValue("${item.name}：${detail.name}")
            } else {
                mViewModel.textContent.setValue(item.name)
            }
            if (item.references.isNotEmpty()){
                mViewModel.outputText.setValue(item.references[0])
            }else {
                mViewModel.outputText.setValue("暂无参考")
            }
            // Any other name loads no image, so the placeholder set by identifyEmotion stays in
            // place.
            when(item.name){
                "中性情绪" -> ImageLoader.loadImage(
                    mActivity,
                    R.drawable.pic_zhongxing,
                    mDatabind.ivEmotion
                )
                "正向情绪" -> ImageLoader.loadImage(
                    mActivity,
                    R.drawable.pic_ganxie,
                    mDatabind.ivEmotion
                )
                "负向情绪" -> ImageLoader.loadImage(
                    mActivity,
                    R.drawable.pic_fumian,
                    mDatabind.ivEmotion
                )
            }
        }
    }

    /**
     * 场景列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupEmotionList() {
        // 初始化场景列表
        mDatabind.rvEmotion.init(GridLayoutManager(context, 4),
            textEmotionAdapter, false)
        // Clicks go to onSceneItemClick, which keeps selectedScene and the checked flags in step.
        textEmotionAdapter.setOnItemClickListener { baseAdapter, view, i ->
            onSceneItemClick(textEmotionAdapter, baseAdapter, view, i)
        }
        textEmotionAdapter.setList(mutableListOf<EmotionItem>().apply {
            // Only the first entry starts checked, which matches the initial selectedScene of
            // "default".
            add(EmotionItem(title = "通用场景", value = "default", checked = true))
            add(EmotionItem(title = "闲聊场景", value = "talk"))
            add(EmotionItem(title = "客服场景", value = "customer_service"))
            add(EmotionItem(title = "任务类型\n对话", value = "task"))
        })
    }

    private fun onSceneItemClick(thisRun : ToolTextEmotionAdapter,baseAdapter: BaseQuickAdapter<*, *>,view: View, i: Int) {
        // This is single selection: every checked flag is cleared and then only the tapped one is
        // set. Tapping index 2, for example, sets selectedScene to "customer_service".
        selectedScene = (thisRun.data[i] as EmotionItem).value
        for (x in 0 until thisRun.data.size) {
            (thisRun.data[x] as EmotionItem).checked = false
        }
        (thisRun.data[i] as EmotionItem).checked = true
        // A full refresh is needed because both the old and the new checked cells change.
        thisRun.notifyDataSetChanged()
    }

    inner class ProxyClick {
        // 复制文本
        fun copyText() {
            // This copies textContent, the label and detail line, not the reference text in
            // outputText.
            val clipData = ClipData.newPlainText("data", mViewModel.textContent.value)
            clipboardManager?.setPrimaryClip(clipData)

            // 展示提示框
            XPopup.Builder(mActivity)
                .asCustom(SaveRecordDialog(mActivity, "文本已复制至剪切板") {
                })
                .show()
            EventTracker.getInstance().trackEvent(AppContext.instance, "copy-click")
        }

        // 保存记录
        fun saveRecord() {
            // sourceText is empty before any scan result arrives, or when a result has empty
            // recordData. In that case the action is refused for both save and delete.
            if (TextUtils.isEmpty(sourceText)) {
                ToastUtils2.showToast(resources.getString(R.string.save_record_no_support))
                return
            }
            if (intentType == 1) {
                // hasSaved stops a second save request for the same result.
                if (hasSaved) {
                    ToastUtils2.showToast(resources.getString(R.string.saved_record))
                } else {
                    mViewModel.requestSaveRecord(sourceText)
                    EventTracker.getInstance().trackEvent(AppContext.instance, "saverecord-click")
                }
            } else {
                // Delete mode has no hasSaved check, so each tap sends a delete request.
                mViewModel.requestDeleteRecord(sourceText)
            }
        }


        // 情绪识别
        fun identifyEmotion(){
            //如果输入框为空，则不进行识别
            if (TextUtils.isEmpty(mDatabind.etInput.text)){
                return
            }
            // The request is sent before the fields are cleared. The result arrives later through
            // the scanResult observer, which fills them again.
            mViewModel.requestToolTextScan(mDatabind.etInput.text.toString(), "302", selectedScene)
            mViewModel.textContent.setValue("")
            mViewModel.outputText.setValue("")
            // The emotion image is reset to a neutral drawable while the new result is pending.
            ImageLoader.loadImage(
                mActivity,
                R.drawable.bg_trans_oval_white,
                mDatabind.ivEmotion
            )
            // “对话情绪识别”埋点事件 ——> “点击识别”
            EventTracker.getInstance().trackEvent(AppContext.instance, "dhqxsb-identify-click")
        }
    }

    /**
     * 展示插屏广告
     */
    private fun showInterstitialAd(code: Int) {
        // When shouldSkipAd returns true, no ad call is made at all.
        if (shouldSkipAd()) return
        InterFullSinglePresenter.getInstance(mActivity).showInterFullAd(code, mActivity)
    }
}
