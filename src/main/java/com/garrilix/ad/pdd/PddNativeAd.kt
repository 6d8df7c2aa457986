/*
 * Adapts a FeedsCustomizedAdvert into the mediation SDK's custom native ad. The constructor copies
 * the advert's title, description, button text, images, brand and an image mode into the
 * GMCustomNativeAd base so the SDK can render it. When the SDK registers views, it adds click
 * listeners that report to the advert and call callNativeAdClick, a one-shot layout listener that
 * reports the impression, and a logo badge in the container. The lifecycle callbacks log on the
 * main thread, and onDestroy also clears the advert reference, so later clicks and show reports do
 * nothing. Exceptions in these paths are caught and printed rather than thrown to the caller.
 */
package com.garrilix.ad.pdd

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import com.bytedance.msdk.api.format.TTNativeAdView
import com.bytedance.msdk.api.v2.GMAdConstant
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.garrilix.ad.msdk.R
import com.garrilix.common.utils.DensityUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.FeedsCustomizedAdvert
import unnamed.LogUtils2

class PddNativeAd(
    context: Context?,
    feedsCustomizedAdvert: FeedsCustomizedAdvert?,
    gMAdSlotNative: GMAdSlotNative?
) : GMCustomNativeAd() {
    private val TAG = "TMediationSDK_JL_" + PddNativeAd::class.java.simpleName
    private var mContext: Context? = null
    private var mGMAdSlotNative: GMAdSlotNative? = null
    /**
     * Source of the ad content and target of the click, coordinate and show reports. onDestroy
     * sets it to null, and every later use goes through a safe call, so those reports are then
     * skipped.
     */
    private var mFeedsCustomizedAdvert: FeedsCustomizedAdvert? = null

    init {
        Log.d(TAG, "---PddNativeAd 初始化---")
        try {
            mContext = context
            mFeedsCustomizedAdvert = feedsCustomizedAdvert
            mGMAdSlotNative = gMAdSlotNative
            // Base fields are set only when both the advert and its data are non-null; otherwise
            // the base keeps its defaults.
            mFeedsCustomizedAdvert?.getAdvertData()?.let {
                LogUtils2.log(
                    TAG,
                    "AdvertData{adId='${it.adId}', templateId='${it.templateId}', logoName='${it.logoName}', logoUrl='${it.logoUrl}', price=${it.price}, title='${it.title}', description='${it.description}', videoUrl='${it.videoUrl}', videoBackgroundUrl='${it.videoBackgroundUrl}', iconUrl='${it.iconUrl}', imgList=${it.imgList}, button='${it.button}', brand='${it.brand}'}"
                )
                super.setTitle(it.title)
                super.setDescription(it.description)
                super.setActionText(it.button)
                // The icon falls back to the first image when iconUrl is null or empty. For
                // example, iconUrl "" with imgList [a, b] gives a; when both are empty, the empty
                // iconUrl is passed through. A non-String first entry fails the cast and lands in
                // the catch below.
                super.setIconUrl(if (it.iconUrl.isNullOrEmpty().not()) it.iconUrl else ( if (it.imgList.isNullOrEmpty().not()) it.imgList[0] as String else  it.iconUrl))
                // The main image is the first list entry, or an empty string when the list is null
                // or empty.
                super.setImageUrl(if (it.imgList.isNullOrEmpty().not()) it.imgList[0] as String else "")

                super.setImageList(it.imgList)
                super.setSource(it.brand)
                // 按模板 id 选择图片模式，其余模板有视频时为视频模式
                super.setAdImageMode(
                    when(it.templateId){
                        "2.9.1"-> 3
                        "2.9.2" ->
                            2
                        "3.9.1" ->
                            4
                        else ->{
                            // Templates not listed fall back on the video URL: a non-empty
                            // videoUrl selects mode 5, and otherwise mode 3 is used, the same as
                            // template 2.9.1.
                            if (it.videoUrl.isNullOrEmpty().not()){
                                5
                            }else{
                                3
                            }
                        }
                    }
                )

            }
        } catch (e: Exception) {
            // If a setter throws, the setters after it are skipped, so the ad stays only partly
            // filled.
            e.printStackTrace()
        }
    }

    override fun isReadyStatus(): GMAdConstant.AdIsReadyStatus {
        // Readiness is left entirely to the base class; no advert-specific check is made.
        return super.isReadyStatus()
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            // The field is cleared on the main thread, where the click and layout listeners read
            // it. This happens asynchronously, after super.onDestroy has returned.
            GlobalScope.launch {
                withContext(Dispatchers.Main){
                    Log.i(TAG, "onDestroy")
                    mFeedsCustomizedAdvert = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        try {
            super.onPause()
            // Only logs; the pause handling itself is done by the base class.
            GlobalScope.launch {
                withContext(Dispatchers.Main){
                    Log.i(TAG, "onPause")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            GlobalScope.launch {
                withContext(Dispatchers.Main){
                    Log.i(TAG, "onResume")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the logo view this class adds, so a later registration can find and remove the earlier
     * badge instead of stacking a second one.
     */
    val VIEW_TAG = "view_tag_pdd"
    override fun registerViewForInteraction(
        container: ViewGroup?,
        clickViews: List<View>?,
        creativeViews: List<View>?,
        b: GMViewBinder?
    ) {
        try {
            Log.d(TAG, "---PddNativeAd registerViewForInteraction---")
            // All view work is posted to the main thread, so the listeners and the logo are
            // attached only after this method returns.
            GlobalScope.launch {
                withContext(Dispatchers.Main){
                    // Only a TTNativeAdView container gets listeners, impression tracking and the
                    // logo; any other container is left untouched.
                    if (container is TTNativeAdView) {
                        if (clickViews != null) {
                            for (view in clickViews) {
                                // Each click sends coordinates (0, 0) to the advert, then a click
                                // report, then notifies the SDK. The creative views below get the
                                // same handler, and setting it replaces any listener the view
                                // already had.
                                view.setOnClickListener {
                                    mFeedsCustomizedAdvert?.clickAt(
                                        0,
                                        0
                                    )
                                    mFeedsCustomizedAdvert?.reportClick()
                                    callNativeAdClick()
                                }
                            }
                        }
                        if (creativeViews != null) {
                            for (view in creativeViews) {
                                view.setOnClickListener {
                                    mFeedsCustomizedAdvert?.clickAt(
                                        0,
                                        0
                                    )
                                    mFeedsCustomizedAdvert?.reportClick()
                                    callNativeAdClick()
                                }
                            }
                        }

                        //监听广告容器显示
                        val viewTreeObserver = container.getViewTreeObserver()
                        if (viewTreeObserver != null && viewTreeObserver.isAlive) {
                            // The listener runs on the first global layout after registration and
                            // then removes itself, so the impression is reported once per
                            // registration.
                            viewTreeObserver.addOnGlobalLayoutListener(object :
                                ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // A ViewTreeObserver can die once the view is detached or
                                    // reattached, and calling remove on a dead observer throws, so
                                    // the container's current observer is fetched and checked here.
                                    val currentObserver = container.getViewTreeObserver()
                                    if (currentObserver.isAlive()) {
                                        LogUtils2.log(TAG, "---onGlobalLayout  adShow---")
                                        currentObserver.removeOnGlobalLayoutListener(this)
                                mFeedsCustomizedAdvert?.reportShow()
                                callNativeAdShow()
                                    }
                                }
                            })
                        }
                        // Removes at most one previously added logo, matched by VIEW_TAG. The
                        // break stops right after removal, so the loop never continues over the
                        // shifted child indices.
                        for (i in 0 until container.childCount) {
                            val childAt = container.getChildAt(i)
                            val tag = childAt?.tag
                            if (tag != null && tag is String && tag == VIEW_TAG) {
                                container.removeView(childAt)
                                break
                            }
                        }
                        val advertData = mFeedsCustomizedAdvert?.getAdvertData()
                        if (advertData != null) {
                            // Inflated with a null parent, so the layout root's own layout params
                            // are not applied and the params built below are used instead.
                            val logoView: View = LayoutInflater.from(mContext).inflate(R.layout.view_logo_pdd, null)
                            logoView.tag = VIEW_TAG
                            val logoTv: TextView? = logoView.findViewById(R.id.logoPddTv)
                            logoTv?.let {
                                // Uses logoName when it is non-empty, and otherwise a fixed
                                // default label.
                                it.text = advertData.logoName?.takeIf { it.isNotEmpty() } ?: "拼多多"
                            }
                            val params = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            )
                            // Bottom gravity with 6dp left and bottom margins anchors the badge
                            // near the container's bottom edge. addView appends it as the last
                            // child, so it draws above the ad content.
                            params.gravity = Gravity.BOTTOM
                            params.leftMargin = DensityUtils.dpToPx(mContext, 6f)
                            params.bottomMargin = DensityUtils.dpToPx(mContext, 6f)
                            container.addView(logoView, params)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hasDislike(): Boolean {
        // Always tells the SDK that this ad supports dislike.
        return true
    }

}
