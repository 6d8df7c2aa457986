/*
 * Card scanning screen: the user picks a card kind, then shoots or imports one picture per side
 * and crops it in the crop view. selectType resets the side index and the per-side result array.
 * importPicture shows the crop view in place of the camera, and onCameraClick either takes a
 * picture or crops the current side. finishCrop checks that every side was cropped, then opens the
 * result screen at once, or first shows a dialog when an ad unlock is needed, after which the view
 * model's continue signal opens the saved results. Coming back from the result screen restarts the
 * current kind.
 */
package com.garrilix.smzs.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.model.CropResultModel
import com.garrilix.smzs.ui.adapter.ToolCardScanListAdapter
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.ui.view.ScanGestureCropImageView
import com.garrilix.smzs.ui.view.ScanOverlayView
import com.garrilix.smzs.ui.view.ScanUCropView
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentCardScanBinding
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult

import java.io.File

import kotlin.jvm.internal.Ref

/**
 * 卡证扫描：按所选证件逐面拍摄或导入图片，裁剪出证件区域后展示扫描结果
 */
class ToolCardScanFragment : BaseDbFragment<ToolCameraViewModel, ToolFragmentCardScanBinding>() {

    val logTag: String = ToolCardScanFragment::class.java.simpleName

    /** 当前选中的证件类型 */
    val selectType by lazy { ToolCardScanSelectType.invoke() }
    private val typeAdapter by lazy(TypeAdapterProvider)

    /** 当前正在裁剪的证件面 */
    var currentIndex = 0
    /**
     * One slot per side of the selected card, sized by selectType from tempRes: type 1 gets two
     * nulls, type 2 gets one. A slot stays null until its side is cropped.
     */
    var cropModels: Array<CropResultModel?> = arrayOf()
    var resultDialog: BasePopupView? = null

    /** 看视频后展示的结果（确认后类型会重置，裁剪结果随之清空） */
    private var lockedResults: Array<CropResultModel> = emptyArray()
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * True once the fragment is detached or its view is gone; late callbacks can check this before
     * touching views.
     */
    val isFragmentDestroyed: Boolean
        get() = !isAdded || view == null

    /**
     * These read through mDatabind, so they are only usable while the fragment's view exists.
     */
    val cropView: ScanUCropView
        get() = mDatabind.cropView
    val cropImageView: ScanGestureCropImageView
        get() = cropView.cropImageView
    val overlayView: ScanOverlayView
        get() = cropView.overlayView

    /**
     * selectType looks items up by their type number, and the size of tempRes sets how many sides
     * are shot: type 1 has two sides, type 2 has one.
     */
    private val cardItems = listOf(
        ToolCardScanListAdapter.CardScanItem(1, R.drawable.tool_card_icon, "身份证", listOf(R.drawable.tool_card_temp, R.drawable.tool_card_temp), listOf("请拍摄身份证人像面", "请拍摄身份证国徽面")),
        ToolCardScanListAdapter.CardScanItem(2, R.drawable.tool_card_icon, "户口本", listOf(R.drawable.tool_card_temp), listOf("请拍摄户口本首页")),
        ToolCardScanListAdapter.CardScanItem(3, R.drawable.tool_card_icon, "户口本个人页", listOf(R.drawable.tool_card_temp), listOf("请拍摄户口本个人页")),
        ToolCardScanListAdapter.CardScanItem(4, R.drawable.tool_card_icon, "驾驶证", listOf(R.drawable.tool_card_temp, R.drawable.tool_card_temp), listOf("请拍摄驾驶证正本", "请拍摄驾驶证副本")),
        ToolCardScanListAdapter.CardScanItem(5, R.drawable.tool_card_icon, "行驶证", listOf(R.drawable.tool_card_temp, R.drawable.tool_card_temp), listOf("请拍摄行驶证正本", "请拍摄行驶证副本")),
        ToolCardScanListAdapter.CardScanItem(6, R.drawable.tool_card_icon, "其他卡证", listOf(R.drawable.tool_card_temp), listOf("请拍摄卡证正面")),
        ToolCardScanListAdapter.CardScanItem(7, R.drawable.tool_card_icon, "其他卡证双面", listOf(R.drawable.tool_card_temp, R.drawable.tool_card_temp), listOf("请拍摄卡证正面", "请拍摄卡证背面")),
        ToolCardScanListAdapter.CardScanItem(8, R.drawable.tool_card_icon, "营业执照", listOf(R.drawable.tool_card_temp), listOf("请拍摄营业执照"))
    )

    companion object {
        // initView reads the item into the view model; a true isSelectPicture makes initData open
        // the gallery at once.
        fun newInstance(selectItem: MyList?, isSelectPicture: Boolean): ToolCardScanFragment {
            val fragment = ToolCardScanFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("SELECT_ITEM_DATA", selectItem)
                putBoolean("IS_SELECT_PICTURE", isSelectPicture)
            }
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setProxyClick(ProxyClick())
        mDatabind.setViewModel(mViewModel)
        mViewModel.selectedItem = arguments?.getParcelable("SELECT_ITEM_DATA")
        // Registered during onViewCreated, before the fragment starts, as the Activity Result API
        // requires. On return it clears loading and selects the current type again (type 1 if
        // none), which empties cropModels for a new scan.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            setLoading(false)
            selectType(selectType.value?.type ?: 1)
        }
        typeAdapter.setList(cardItems)
        // The position indexes cardItems, the same list the adapter was given, so the click and
        // the type stay in step.
        typeAdapter.setOnItemClickListener { _, _, position ->
            typeAdapter.setSelectedPosition(position)
            selectType(cardItems[position].type)
        }
        mDatabind.resultList.adapter = typeAdapter
        // The camera opens and closes with the fragment's view lifecycle.
        mDatabind.cameraView.setLifecycleOwner(viewLifecycleOwner)
        mDatabind.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                // Every shot overwrites the same cache file; a null file means the write failed,
                // and a toast is shown.
                result.toFile(File(requireActivity().cacheDir, "cardCameraTemp.png")) { file ->
                    if (file == null) ToastUtils.showToast(context, "拍摄失败") else importPicture(Uri.fromFile(file))
                }
            }
        })
        // Pinch zoom is on and rotation is off; the grid is hidden, and a dimmed color of 0 is
        // transparent, so nothing outside the frame is shaded.
        cropImageView.isScaleEnabled = true
        cropImageView.isRotateEnabled = false
        overlayView.setFreestyleCropMode(1)
        overlayView.setShowCropGrid(false)
        overlayView.setDimmedColor(0)
        // Starts on the first card kind, so cropModels is sized before any picture arrives.
        selectType(1)
    }

    override fun createObserver() {
        super.createObserver()
        // 看完激励视频后展示结果
        mViewModel.`continue`.observe(this) {
            setLoading(false)
            // Only true opens the results, using the copy finishCrop saved in lockedResults; any
            // other value just clears loading.
            if (it == true) showResults(lockedResults)
        }
    }

    override fun initData() {
        // Defaults to false, so missing arguments skip the gallery.
        if (arguments?.getBoolean("IS_SELECT_PICTURE", false) == true) ProxyClick().onActionClick()
    }

    /**
     * 切换证件类型，从第一面重新开始
     */
    fun selectType(type: Int) {
        // An unknown type leaves the selection, index and slots unchanged.
        val item = cardItems.firstOrNull { it.type == type } ?: return
        selectType.value = item
        // Back to the first side, so the next crop fills slot 0.
        currentIndex = 0
        cropModels = arrayOfNulls(item.tempRes.size)
        syncCropHint()
    }

    /**
     * 载入要裁剪的图片，相机关闭并显示裁剪框
     */
    fun importPicture(uri: Uri) {
        // Any failure in setting the listener or loading the image becomes a toast instead of a
        // crash; the listener is set before the load so it sees this image.
        runCatching {
            cropImageView.setTransformImageListener(CropImageListener(this))
            // The second uri is where the crop is written: one fixed cache file, reused each time.
            cropImageView.setImageUri(uri, Uri.fromFile(File(requireActivity().cacheDir, "cardCropTemp.png")))
            // Setting visible to true switches onCameraClick from taking a picture to cropping.
            mViewModel.visible.value = true
        }.onFailure {
            ToastUtils.showToast(context, "图片加载失败")
        }
    }

    /** 图片铺满裁剪框 */
    fun resetCropBounds() {
        cropImageView.setImageToWrapCropBounds(false)
    }

    fun setLoading(loading: Boolean) {
        mViewModel.loading.value = loading
    }

    internal fun showCropFailed1() {
        ToastUtils.showToast(context, "图片裁剪失败")
    }

    /**
     * 各面裁剪完成：需要看视频解锁时先提示，否则直接展示结果
     */
    fun finishCrop(models: Array<CropResultModel?>) {
        // With two sides and only the front cropped, the list has 1 entry against 2 slots, so a
        // toast shows and nothing opens.
        val list = models.filterNotNull().toTypedArray()
        if (list.size != models.size) {
            ToastUtils.showToast(context, "扫描件查看失败")
            return
        }
        // An ad unlock is needed only when the selected item has an adType and the view model also
        // asks for one; otherwise the results open at once.
        val isNeedShowAd = mViewModel.selectedItem?.adType != null && mViewModel.needsAdUnlock()
        if (!isNeedShowAd) {
            showResults(list)
            return
        }
        // Saved so the continue observer can open these same results after the video.
        lockedResults = list
        // The callback gets the flag, the fragment and the list, and runs when the dialog is
        // confirmed, after it closes.
        resultDialog = SaveRecordDialog(mActivity, "扫描完成，观看视频后查看结果", ShowResultDialogCallback(isNeedShowAd, this, list)::invoke)
        XPopup.Builder(mActivity).asCustom(resultDialog)
        resultDialog?.show()
    }

    fun showResults(resultList: Array<CropResultModel>) {
        // The type falls back to -1 when nothing is selected.
        val fragment = ToolCardScanResultFragment.newInstance(resultList, selectType.value?.type ?: -1, -1)
        // Launched through resultLauncher, so coming back resets the scan in that launcher's
        // callback.
        resultLauncher.launch(createIntent(fragment))
    }

    inner class ProxyClick {
        fun onBackClick() {
            // When the fragment is detached the activity is null and nothing happens.
            lifecycleActivity?.finish()
        }

        /** 从相册导入 */
        fun onActionClick() {
            // Opens the system gallery for images; the pick goes to ProxyClickSelectImageCallback
            // along with this fragment.
            PictureSelector.create(this@ToolCardScanFragment).openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(1).forSystemResult(ProxyClickSelectImageCallback(this@ToolCardScanFragment))
        }

        /** 相机打开时拍照，裁剪框显示时裁剪当前面 */
        fun onCameraClick() {
            // Any value other than true means the camera is showing: take a picture, which comes
            // back through onPictureTaken.
            if (mViewModel.visible.value != true) {
                mDatabind.cameraView.takePicture()
                return
            }
            // The crop view's bitmap is taken before cropping and boxed, so the callback built
            // below shares this reference.
            val originalBitmap = Ref.ObjectRef<Bitmap?>()
            originalBitmap.element = cropView.viewBitmap
            // The crop rect is copied from the overlay frame right before cropping, so the cut
            // matches what the user sees.
            cropImageView.setCropRect(overlayView.cropViewRect)
            // With PNG the quality value 90 has no effect, because Bitmap.compress ignores quality
            // for PNG.
            cropImageView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 90, ToolCardScanFragmentCallback(cropPictureCallback(originalBitmap), cropImageView.cropOffset))
        }
    }
}
