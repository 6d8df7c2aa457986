/*
 * Runs a camera recognition screen: it decides from SpUtils counters whether the selected tool
 * must be unlocked by watching an ad, shows the ad, and runs the upload-then-recognize flow.
 * aiScan uploads the bitmap with OssUtils, sends the returned key to carScan for type "207" or to
 * imageScan otherwise, and publishes the outcome to carResult or scanResult while clearing
 * loading. Ad outcomes arrive through the full-screen listener or through EventBus events, and
 * both paths end in updateAdState. updateAdState writes the per-aiType "_ad_finish_today" flag and
 * use count that updateEnabled, needsAdUnlock and onScanSuccessEvent read. selectedItem should be
 * set before those methods run; the instance listens on EventBus from creation until onCleared.
 */
package com.garrilix.smzs.viewmodel

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.FreeNumEvent
import com.garrilix.common.model.scan.ToolCarScanResultModel
import com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.AdConfig
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.smzs.utils.OssUtils
import com.garrilix.smzs.utils.BitmapUtils.pngByteArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import unnamed.AdListener
import unnamed.AppConfig
import unnamed.ResultCallback3
import unnamed.SpUtils
import unnamed.UserManager

class ToolCameraViewModel : BaseViewModel() {

    private var fullScreenPresenter: FullScreenPresenter? = null
    private var adPresenter: AdPresenter? = null
    /**
     * Starts false, so no unlock prompt shows until updateEnabled computes the real state.
     */
    private val unlockLiveData = MutableLiveData(false)
    private val visibleLiveData = MutableLiveData(false)
    private val loadingLiveData = MutableLiveData(false)
    private val resultTextLiveData = MutableLiveData("结果加载中…")
    private val stepVisibleLiveData = MutableLiveData(true)
    private val tipVisibleLiveData = MutableLiveData(true)
    private val scanResultLiveData = MutableLiveData<ImageScanResult?>()
    private val adShowingLiveData = MutableLiveData(false)
    private val titleLiveData = MutableLiveData("通用场景识别")
    private val guideTextLiveData = MutableLiveData("请对准需要计数的物体并点击下一步")
    private val confirmTextLiveData = MutableLiveData("调整图片后点击确定")
    private val adTextLiveData = MutableLiveData("看视频后开始识别")
    private val confirmLabelLiveData = MutableLiveData("确定")
    private val nextLabelLiveData = MutableLiveData("下一步")
    private val carResultLiveData = MutableLiveData<CarScanResult>()
    /**
     * Has no initial value, so observers get nothing until an ad closes, fails or a skip or
     * continue event arrives.
     */
    private var continueLiveData = MutableLiveData<Boolean>()

    /**
     * The check avoids registering twice, because EventBus throws when the same subscriber is
     * registered again.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var itemList: MutableList<MyList>

    /**
     * Its aiType builds the preference keys; when it is null the keys become
     * "null_ad_finish_today" and "null", which every item left unset shares.
     */
    var selectedItem: MyList? = null

    /** 是否跳过广告 */
    var adSkipped = false

    private fun uploadImage(fileName: String?, request: ByteArray, action: (path: String) -> Unit) {
        OssUtils.upload(fileName, request) { key ->
            action.invoke(key)
        }
    }

    private fun scanImage(path: String, type: String, action: (model: ImageScanResult) -> Unit) {
        ApiClient.getInstance(this)
            .imageScan(
                "", path, type,
                ResultCallback3({
                    // Copies the numeric scan type onto the model; a type that is not an integer
                    // makes toInt throw inside the callback.
                    it?.type = type.toInt()
                    action.invoke(ImageScanResult(type, it))
                }, {
                    //失败
                    action.invoke(ImageScanResult(type, null))
                })
            )

    }

    private fun scanCar(path: String, type: String, action: (model: CarScanResult) -> Unit) {
        ApiClient.getInstance(this)
            .carScan(
                "", path, type,
                ResultCallback3({
                    action.invoke(CarScanResult(type, it))
                }, {
                    //失败
                    action.invoke(CarScanResult(type, null))
                })
            )
    }

    fun updateEnabled() {
        // Once the type-3 unlock is stored, every later check downgrades the item to adType 2, the
        // full-screen path of showRewardAd.
        if (SpUtils.getBoolean("is_unlock_ad_type_3", false)) {
            selectedItem?.adType = 2
        }
        val adFinished = SpUtils.getBoolean("${selectedItem?.aiType}_ad_finish_today", false)
        val useNum = SpUtils.getInt(selectedItem?.aiType.toString(), 0)
        val isNew = SpUtils.getInt("new_free_num", 0)
        val item = selectedItem
        if (item == null) {
            unlockLiveData.value = false
        } else {
            // Example: adSkipped false, no finish flag, new_free_num 0, use count 0 and adType 2
            // gives true (locked); a use count of 3 or a positive new_free_num gives false.
            unlockLiveData.value = !adSkipped && !adFinished && isNew <= 0 && useNum == 0 && item.adType != 0
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanSuccessEvent(event: FreeNumEvent?) {
        val adFinished = SpUtils.getBoolean("${selectedItem?.aiType}_ad_finish_today", false)
        // Subtracting 1 makes isNew negative only when the stored value is 0 or less, so a stored
        // 1 charges nothing, while a stored 0 drops a use count of 3 to 2.
        val isNew = SpUtils.getInt("new_free_num", 0) - 1
        //用户不是新人,且没看广告，则次数减一
        if (!adFinished && isNew < 0) {
            val useNum = SpUtils.getInt(selectedItem?.aiType.toString(), 0)
            // The check keeps the count from going below 0.
            if (useNum > 0) {
                SpUtils.putInt(selectedItem?.aiType.toString(), useNum - 1)
            }
        }
    }

    /** 广告结果 */
    fun onAdResult(result: Int) {
    }

    fun updateAdState() {
        // unlockMode 1 marks the tool finished for today; any other mode clears that flag and
        // refills the use count from selectedItem.useNum.
        if (selectedItem?.unlockMode == 1) {
            val adFinishKey = "${selectedItem?.aiType}_ad_finish_today"
            SpUtils.putBoolean(adFinishKey, true)
        } else {
            val adFinishKey = "${selectedItem?.aiType}_ad_finish_today"
            SpUtils.putBoolean(adFinishKey, false)
            // The !! throws NullPointerException when selectedItem or its useNum is null.
            SpUtils.putInt(selectedItem?.aiType.toString(), selectedItem?.useNum!!)

        }
        val adType = selectedItem?.adType
        // adType 3 is lowered to 2 and the flag is stored, so updateEnabled repeats the downgrade
        // later.
        if (adType == 3) {
            selectedItem?.adType = 2
            SpUtils.putBoolean("is_unlock_ad_type_3", true)
        }
    }

    /**
     * 检查每日广告解锁状态
     */
    fun checkDailyAdUnlock() {
        // When ad 63 is disabled or no date has been stored yet, the type-3 unlock is cleared and
        // the current date is written to the key.
        if (!AdConfig.isAdEnabled(63) || TextUtils.isEmpty(SpUtils.getString("KEY_ad_type_3", ""))) {
            SpUtils.putBoolean("is_unlock_ad_type_3", false)
            SpUtils.putString("KEY_ad_type_3", AdConfig.getCurrentDate())
        }
    }

    /**
     * 是否需要观看广告解锁
     */
    fun needsAdUnlock(): Boolean {
        // Same test as updateEnabled except that adSkipped and the type-3 downgrade are not
        // applied; with no selectedItem, null != 0 holds, so the adType part passes.
        val done = SpUtils.getBoolean("${selectedItem?.aiType}_ad_finish_today", false)
        val useNum = SpUtils.getInt(selectedItem?.aiType.toString(), 0)
        val isNew = SpUtils.getInt("new_free_num", 0)
        return !done && isNew <= 0 && useNum == 0 && selectedItem?.adType != 0
    }

    fun showInterstitialAd(activity: Activity, position: Int) {
        InterFullSinglePresenter.getInstance(activity).show(position, activity)
    }

    /**
     * Backticks are needed because continue is a Kotlin keyword.
     */
    val `continue`: MutableLiveData<Boolean>
        get() = continueLiveData

    /**
     * unlockState exposes the same LiveData that updateEnabled writes the lock state into.
     */
    val unlockState: MutableLiveData<Boolean>
        get() = unlockLiveData


    val loading: MutableLiveData<Boolean>
        get() = loadingLiveData

    val visible: MutableLiveData<Boolean>
        get() = visibleLiveData

    val resultText: MutableLiveData<String>
        get() = resultTextLiveData

    val stepVisible: MutableLiveData<Boolean>
        get() = stepVisibleLiveData

    val tipVisible: MutableLiveData<Boolean>
        get() = tipVisibleLiveData

    val scanResult: MutableLiveData<ImageScanResult?>
        get() = scanResultLiveData

    val adShowing: MutableLiveData<Boolean>
        get() = adShowingLiveData

    val title: MutableLiveData<String>
        get() = titleLiveData

    val guideText: MutableLiveData<String>
        get() = guideTextLiveData

    val confirmText: MutableLiveData<String>
        get() = confirmTextLiveData

    val adText: MutableLiveData<String>
        get() = adTextLiveData

    val confirmLabel: MutableLiveData<String>
        get() = confirmLabelLiveData

    val nextLabel: MutableLiveData<String>
        get() = nextLabelLiveData

    val carResult: MutableLiveData<CarScanResult>
        get() = carResultLiveData


    /**
     * 识别图片
     * @param bitmap 图片
     * @param type 识别类型
     */
    fun aiScan(bitmap: Bitmap, type: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The user id and millisecond timestamp give each upload its own name under the
                // image directory.
                val signPath =
                    TimeFormatUtils.getImageDir() + File.separatorChar + (UserManager.getInstance().userId).toString() + "-" + System.currentTimeMillis() + ".jpg"
                uploadImage(signPath, bitmap.pngByteArray()) {
                    // An empty key counts as a failed upload and only stops the loading state.
                    if (it.isNotEmpty()) {
                        if(type=="207"){
                            // The region prefix and the uploaded key form the remote path passed
                            // to the scan API.
                            scanCar(AppConfig.oss_region+File.separatorChar+it, type) { result ->
                                // 清理之前的缓存
                                bitmapCache.keys.forEach { key ->
                                    bitmapCache[key]?.recycle()
                                }
                                // Every cached bitmap is recycled and removed first, so the cache
                                // holds just the latest scanned bitmap, keyed by the returned
                                // image URL.
                                bitmapCache.clear()
                                bitmapCache[result.result?.imgUrl ?: ""] = bitmap
                                carResult.value = result
                                loading.value = false
                            }

                        }else{
                            scanImage(AppConfig.oss_region+File.separatorChar+it, type) { result ->
                                // 清理之前的缓存
                                bitmapCache.keys.forEach { key ->
                                    bitmapCache[key]?.recycle()
                                }
                                bitmapCache.clear()
                                bitmapCache[result.model?.imgUrl ?: ""] = bitmap
                                scanResult.value = result
                                loading.value = false
                            }
                        }

                    } else {
                        loading.value = false
                    }
                }
            }
        }
    }

    /** 识别相机裁剪出的图片：image 为 Base64 编码的图片 */
    fun restToolScan(image: String, type: Int, fileName: String, adType: Int?) {
        // NO_WRAP expects Base64 without line breaks; malformed input makes decode throw
        // IllegalArgumentException.
        val bytes = Base64.decode(image, Base64.NO_WRAP)
        // If the bytes are not a decodable image, loading is cleared with postValue, which is
        // allowed from any thread.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { aiScan(it, type.toString()) } ?: loading.postValue(false)
    }

    class CarScanResult(
        val type: String,
        val result: ToolCarScanResultModel.Result?
    )

    class ImageScanResult(
        val type: String,
        val model: ToolScanResultModel?
    )

    fun showRewardAd(activity: Activity, adPosition: Int, adType: Int) {
        Log.e("devuser", "开始看广告-ad_type:" + adType)

        /**
         * Only adType 2 uses the full-screen presenter; every other value goes to the
         * rewarded-video presenter.
         */
        when (adType) {
            2 -> {//全屏广告
                fullScreenPresenter = FullScreenPresenter.getInstance(activity)
                fullScreenPresenter?.show(adPosition,object : AdListener {
                    override fun onAdShow() {

                    }
                    override fun onAdError() {
                        // An error reports false and leaves the stored ad state unchanged.
                        `continue`.value = false
                    }
                    override fun onAdClose() {
                        // Closing the ad reports true and records the unlock through
                        // updateAdState.
                        `continue`.value = true
                        updateAdState()
                    }
                },activity )
            }
            else -> {//激励视频
                // The presenter is created on first use and reused on later calls from this
                // ViewModel.
                if (adPresenter == null) {
                    adPresenter = AdPresenter.create(activity)
                }
                adPresenter?.loadAd(adPosition, "", "" )
                // No listener is kept on this path, so results come back only through the EventBus
                // handlers below.
                adPresenter?.listener = null
                adPresenter?.showAd(5000, activity)
            }
        }
    }


    //用户跳过了广告,修改对应状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
        // A skip reports false yet still runs updateAdState, so the stored flags change as on a
        // completed ad.
        if (event.code == EventCodes.AD_SKIP) {
            continueLiveData.value = false
            updateAdState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(tag: ContinueEvent?) {
        // Only a ContinueEvent carrying the AD_SKIP code reports true and updates the ad state.
        if (tag?.code == EventCodes.AD_SKIP) {
            continueLiveData.value = true
            updateAdState()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops events from reaching a ViewModel that has been cleared.
        EventBus.getDefault().unregister(this)

    }
    companion object {
        /**
         * Lives in the companion object, so one map is shared by all instances and outlives each
         * ViewModel; aiScan replaces its contents on every result.
         */
        val bitmapCache = mutableMapOf<String, Bitmap>()
    }

}
