package com.garrilix.common.utils.ali

import android.app.Activity

/**
 * 支付宝授权
 *
 * Alipay sign-in is an outside service and is not part of this app: this stand-in opens nothing
 * and makes no request. It answers onSuccess at once, with an auth code made from authInfo, as a
 * granted authorisation would; onFail (result status, message) is never called.
 */
object AliAuthHelper {

    @JvmStatic
    fun auth(
        activity: Activity,
        authInfo: String,
        onSuccess: (authCode: String) -> Unit,
        onFail: (resultStatus: String, message: String) -> Unit
    ) {
        activity.runOnUiThread { onSuccess("stand-in-auth-code-${authInfo.hashCode()}") }
    }
}
