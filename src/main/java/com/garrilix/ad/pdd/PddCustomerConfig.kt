/*
 * Starts the ULinkSdk network for the mediation SDK's custom adapter: initializeADN checks its
 * inputs, then initializes the SDK on a coroutine and reports success, while the two getters
 * return fixed version strings.
 */
package com.garrilix.ad.pdd

import android.app.Application
import android.content.Context
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration
import com.valdanor.amiibo.ULinkSdk
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.LogUtils2

class PddCustomerConfig : GMCustomAdapterConfiguration() {
    val TAG = "TMediationSDK_JL_" + PddCustomerConfig::class.java.simpleName

    override fun initializeADN(
        context: Context?,
        config: GMCustomInitConfig?,
        adnCustomConfig: MutableMap<String, Any>?
    ) {
        // A missing context or config, or an empty app id or key, returns without ever calling
        // callInitSuccess.
        if (config == null || context == null) {
            return
        }

        if (config.appId.isNullOrEmpty() || config.appKey.isNullOrEmpty()) {
            return
        }
        // Runs on GlobalScope, so initializeADN returns before init finishes, and callInitSuccess
        // runs only after ULinkSdk.init returns without throwing.
        GlobalScope.launch {
            ULinkSdk.init(context as Application, config.appId, config.appKey, false)
            callInitSuccess()
            LogUtils2.info(
                TAG,
                "ULinkSdk.init ... app id = " + config.appId
            )
        }

    }

    override fun getAdapterSdkVersion(): String {
        return "1.0.0"
    }

    override fun getNetworkSdkVersion(): String {
        return "3.3.1"
    }
}
