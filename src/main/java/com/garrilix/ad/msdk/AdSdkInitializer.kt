/*
 * Starts the mediation ad SDK and then the ULink SDK, using the same AdConfig id and debug flag
 * for both.
 */
package com.garrilix.ad.msdk

import android.app.Application
import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.valdanor.amiibo.ULinkSdk
import unnamed.AdConfig

/**
 * 初始化聚合广告 SDK 和自有广告 SDK（开屏页直接使用），App.initSdks 时调用
 */
object AdSdkInitializer {

    @JvmStatic
    fun init(app: Application, isDebug: Boolean) {
        val config = GMAdConfig.Builder()
            .setAppId(AdConfig.getConstId())
            .setAppName(app.applicationInfo.loadLabel(app.packageManager).toString())
            .setDebug(isDebug)
            .build()
        GMMediationAdSdk.initialize(app, config)
        ULinkSdk.init(app, AdConfig.getConstId(), AdConfig.tokenSeed, isDebug)
    }
}
