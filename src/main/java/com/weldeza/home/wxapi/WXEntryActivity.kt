package com.weldeza.home.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.walk.BindWXEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * Where the WeChat app answers the app's auth requests. A granted auth's code is posted as a
 * BindWXEvent whose position is the one the request's state carries ("wechat_sdk_bind_<position>"),
 * so only the screen that asked takes it.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, APP_ID, false)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        AppContext.instance.setAuthPending(false)
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val position = resp.state?.removePrefix(STATE_PREFIX) ?: ""
            EventBus.getDefault().post(BindWXEvent(resp.code, position))
        }
        finish()
    }

    companion object {
        private const val APP_ID = "YOUR_WECHAT_APP_ID"
        private const val STATE_PREFIX = "wechat_sdk_bind_"
    }
}
