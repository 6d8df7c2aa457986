/*
 * Shows the result of a photo colorization as a side-by-side pair of bitmaps, and lets the user
 * save or delete the scan record, save the result image to the gallery, or continue. initView
 * applies the arguments from newInstance. initData then labels the main button by intentType and
 * loads the two bitmaps, either from the in-memory cache plus a Base64 string or from two files.
 * Save and delete requests go through the view model, and its saveState comes back to
 * onSaveRecordResult. recordSaved and albumSaved stop a repeat save within one fragment instance.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.ToolEventTracker
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentOldPictureResultBinding
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.invisible
import unnamed.AppConfig
import unnamed.EventTracker
import unnamed.StatusBarHelper
import unnamed.WindowInsetsHelper

class ToolOldPictureResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentOldPictureResultBinding>() {

    companion object {
        /**
         * The bundle keys here must match the ones read back in initView. intentType 1 means the
         * result can be saved as a record; any other value turns the main action into a delete.
         */
        fun newInstance(result: ToolScanResultModel, intentType: Int): ToolOldPictureResultFragment {
            val fragment = ToolOldPictureResultFragment()
            val args = Bundle()
            args.putParcelable("SCAN_RESULT", result)
            args.putInt("INTENT_TYPE", intentType)
            fragment.arguments = args
            return fragment
        }
    }

    private var scanResult: ToolScanResultModel? = null//扫描结果数据


    private var intentType = 1//页面跳转类型

    /**
     * Colorized image, passed first to setImages and used for the gallery save. It stays null
     * until initResultDraw succeeds, so saving to the album before then shows the not-supported
     * toast.
     */
    private var resultBitmap: Bitmap? = null//对比使用的图片

    /**
     * Original image shown opposite resultBitmap; both are handed to the view model when the
     * record is saved.
     */
    private var cacheBitmap: Bitmap? = null

    /**
     * Set only after a successful save, so a failed save can be retried while a successful one is
     * not sent twice.
     */
    private var recordSaved = false//记录保存状态

    private var albumSaved = false

    /**
     * Sets the shared adShowing flag from the smjlbcfz_cqp_switch setting; initData turned that
     * flag off while this screen is shown.
     */
    private fun updateAdSwitch() {
        getAppViewModel().adShowing.value = AppConfig.instance.smjlbcfz_cqp_switch == 1
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.saveState.observe(viewLifecycleOwner, Observer { onSaveRecordResult(it) })
    }

    /**
     * Handles both outcomes of both actions. With intentType 1, a success marks the record saved
     * and shows a dialog whose callback may show an interstitial. Otherwise a successful delete
     * closes the activity, because the record it showed is gone.
     */
    private fun onSaveRecordResult(isSuccess: Boolean) {
        if (isSuccess) {
            if (intentType == 1) {
                recordSaved = true
                XPopup.Builder(mActivity)
                        .asCustom(SaveRecordDialog(mActivity, "记录已保存\n可在个人中心查看") {
                            if (AppConfig.instance.smjlbcfz_cqp_switch == 1) {
                                showInterAd(10012)
                            }
                        })
                        .show()
            } else {
                ToastUtils2.showShort(resources.getString(R.string.delete_record_success))
                lifecycleActivity?.finish()
            }
        } else {
            if (intentType == 1) {
                ToastUtils2.showShort(resources.getString(R.string.save_record_fail))
            } else {
                ToastUtils2.showShort(resources.getString(R.string.delete_record_fail))
            }
        }
    }

    private fun showInterAd(key: Int) {
        // No ad is shown when the app reports ads disabled, even if the switch asks for one.
        if (AppContext.isAdDisabled()) return
        InterFullSinglePresenter.get(mActivity).show(key, mActivity)
    }

    /**
     * Reads intentType, so the arguments must already have been applied by initView. The recordId
     * value set here holds the button's label text, not an id.
     */
    override fun initData() {
        if (intentType == 1) {
            mViewModel.recordId.value = resources.getString(R.string.save_record)
        } else {
            mViewModel.recordId.value = resources.getString(R.string.delete_record)
        }

        initResultDraw()

        getAppViewModel().adShowing.value = false
    }

    /**
     * 加载上色结果图片
     */
    private fun initResultDraw() {
        val imageBase64 = scanResult?.listImage?.image ?: ""
        // remove takes the bitmap out of the shared cache, so it is used only once. A missing or
        // recycled bitmap falls back to decoding the saved files.
        val localBitmap = ToolCameraViewModel.bitmapCache.remove(scanResult?.imgUrl ?: "")
        if (localBitmap == null || localBitmap.isRecycled) {
            lifecycleScope.launch {
                // Both files are decoded in parallel on IO. A decode exception becomes null
                // instead of escaping the coroutine.
                val bBitmapAsync = async(Dispatchers.IO) {
                    kotlin.runCatching {
                        val filePath = ToolScanResultViewModel.toResultFilePath(scanResult?.imgUrl)
                        BitmapFactory.decodeFile(filePath)
                    }.getOrElse { null }
                }

                val aBitmapAsync = async(Dispatchers.IO) {
                    kotlin.runCatching {
                        // The name with the _new suffix holds the colorized result and the plain
                        // name holds the original. For imgUrl "abc", the paths come from "abc_new"
                        // and "abc".
                        val filePath = ToolScanResultViewModel.toResultFilePath("${scanResult?.imgUrl}_new")
                        BitmapFactory.decodeFile(filePath)
                    }.getOrElse { null }
                }

                withContext(Dispatchers.IO){
                    val aBitmap = aBitmapAsync.await()
                    val bBitmap = bBitmapAsync.await()
                    withContext(Dispatchers.Main){
                        // Both images are needed for the comparison view. If either is missing,
                        // the view is hidden, a placeholder is shown, and resultBitmap stays null.
                        if (aBitmap != null && bBitmap != null) {
                            cacheBitmap = bBitmap
                            resultBitmap = aBitmap
                            mDatabind.imageParallelView.setImages(aBitmap, bBitmap)
                        } else {
                            mDatabind.imageParallelView.invisible()
                            mDatabind.ivFood.setImageResource(R.mipmap.pic_tool_result_quesheng)
                        }
                    }
                }

            }
        } else {
            kotlin.runCatching {
                lifecycleScope.launch(Dispatchers.IO) {
                    // If the Base64 result cannot be decoded, the coroutine ends here and neither
                    // the fields nor the view are updated.
                    val resultBitmap1 = BitmapUtils.decodeBase64Bitmap(imageBase64) ?: return@launch
                    withContext(Dispatchers.Main) {
                        cacheBitmap = localBitmap
                        resultBitmap = resultBitmap1
                        mDatabind.imageParallelView.setImages(resultBitmap1, localBitmap)
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setFragment(this)
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())

        StatusBarHelper.translucent(mActivity)
        WindowInsetsHelper.applyPadding(mDatabind.flTranslucent, StatusBarHelper.statusBarHeight(mActivity))

        // The arguments are read here, before anything that uses scanResult or intentType, and
        // kept, so a fragment recreated later reads the same values again.
        arguments?.run {
            scanResult = getParcelable("SCAN_RESULT")
            intentType = getInt("INTENT_TYPE", 1)
        }

        mDatabind.titleBar.titleBar.run {
            setTitle("智能上色结果")
            setLeftIcon(R.mipmap.icon_tool_result_back)
            setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    lifecycleActivity?.finish()
                }
            })
        }

        // A missing scan result is reported with type -1.
        val toolType = scanResult?.type ?: -1
        ToolEventTracker.reportResultShow(toolType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ProxyClick {

        fun onSaveClick() {
            // Copied to a local so the null check holds for the calls below.
            val scanResultModel = scanResult
            if (scanResultModel == null) {
                ToastUtils2.showShort(resources.getString(R.string.save_record_no_support))
                return
            }
            if (intentType == 1) {
                if (recordSaved) {
                    ToastUtils2.showShort(resources.getString(R.string.saved_record))
                } else {
                    // resultBitmap and cacheBitmap may still be null if loading has not finished
                    // or has failed. The outcome arrives later through saveState, not from this
                    // call.
                    mViewModel.requestSaveFixPictureRecord(scanResultModel, resultBitmap, cacheBitmap)
                    EventTracker.getInstance().onEvent(AppContext.mApp, "saverecord-click")
                }
            } else {
                // Any intentType other than 1 makes this button a delete, matching the label set
                // in initData.
                mViewModel.requestDeleteRecord(scanResultModel)
            }
        }

        fun onSaveAlbumClick() {
            if (albumSaved) {
                ToastUtils2.showShort(resources.getString(R.string.saved_record))
            } else {
                // Checked before launching so the toast appears at once. The field is read again
                // inside the coroutine because it may change in the meantime.
                if (resultBitmap == null) {
                    ToastUtils2.showShort(resources.getString(R.string.save_record_no_support))
                    return
                }
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        runCatching {
                            val nonNullBitmap = resultBitmap ?: return@withContext
                            // The record id is passed to saveToGallery, with "109" used when there
                            // is none.
                            val recordId = scanResult?.recordId ?: "109"
                            with(BitmapUtils) { nonNullBitmap.saveToGallery(AppContext.mApp, recordId) }
                                    ?: throw IllegalStateException("saveToGallery returned null")
                            withContext(Dispatchers.Main) {
                                albumSaved = true
                                XPopup.Builder(mActivity)
                                        .asCustom(SaveRecordDialog(mActivity, "图片已保存至相册") {
                                            if (AppConfig.instance.smjlbcfz_cqp_switch == 1) {
                                                showInterAd(10012)
                                            }
                                        })
                                        .show()
                                EventTracker.getInstance().onEvent(AppContext.mApp, "album-click")
                            }
                        }.onFailure {
                            it.printStackTrace()
                            withContext(Dispatchers.Main) {
                                ToastUtils2.showShort(resources.getString(R.string.save_record_fail))
                            }
                        }
                    }
                }

            }
        }

        fun onContinueClick() {
            EventTracker.getInstance().onEvent(AppContext.mApp, "continue-click")
            // intentType 2 opens a new scan of the same type, using the type currently selected in
            // the app view model. Other values restore the ad switch instead. Either way, this
            // activity then finishes.
            if (intentType == 2) {
                startFragment(ToolScanFragment.newInstance(scanResult?.type ?: -1, getAppViewModel().selectedType.value as ToolScanMainModel.Result.Type?))
            } else {
                updateAdSwitch()
            }
            lifecycleActivity?.finish()
        }

    }

}
