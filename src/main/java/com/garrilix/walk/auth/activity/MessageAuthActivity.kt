/*
 * Phone entry feeds two requests: the send-code click posts the number to the login/sms-code
 * endpoint, and the submit click hands the current uid, the number and the code to LoginModel,
 * whose callback decides the outcome. The callback's success path sets verified before calling
 * finish(). The overridden finish() reads that flag, so the close events tell listeners whether
 * the page closed without a successful verification.
 */
package com.garrilix.walk.auth.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.garrilix.common.base.BaseActivity
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.event.MessageAuthCloseEvent
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.CommonApiService
import com.garrilix.common.network.ParamsBuilder
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.walk.R
import com.zzxy.httplibrary.RetrofitClient
import org.greenrobot.eventbus.EventBus
import unnamed.DataCallback
import unnamed.LoginModel
import unnamed.UserManager

/**
 * 短信验证手机号：获取验证码后绑定手机号；成功时把 "position" 交回给发起验证的页面（UserVerityEvent），
 * 关闭时通知各页面继续它们的流程
 */
class MessageAuthActivity : BaseActivity() {

    /**
     * Taken from the launching intent's "position" extra; it may be null and is passed back
     * unchanged in UserVerityEvent.
     */
    private var position: String? = null
    /**
     * Written only in the success callback, just before finish(), which reads it.
     */
    private var verified = false
    private lateinit var phoneEt: EditText
    private lateinit var codeEt: EditText
    private val loginModel = LoginModel(object : DataCallback<Any> {
        override fun onSuccess(data: Any?, type: Int) {
            // A reply can arrive after the page was closed; the guard keeps it from posting,
            // toasting or finishing a second time.
            if (isFinishing || isDestroyed) return
            verified = true
            EventBus.getDefault().post(UserVerityEvent(position, true))
            finish()
        }

        override fun onError(msg: String?, type: Int) {
            if (isFinishing || isDestroyed) return
            // An empty or null message falls back to the generic failure text.
            ToastUtils2.showToast(if (TextUtils.isEmpty(msg)) getString(R.string.walk_auth_failed) else msg)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_auth)
        position = intent.getStringExtra("position")
        phoneEt = findViewById(R.id.authPhoneEt)
        codeEt = findViewById(R.id.authCodeEt)
        findViewById<TextView>(R.id.authCloseTv).setOnClickListener { finish() }
        findViewById<TextView>(R.id.authSendCodeTv).setOnClickListener { sendCode() }
        findViewById<TextView>(R.id.authSubmitTv).setOnClickListener {
            val phone = phoneEt.text.toString()
            val code = codeEt.text.toString()
            // Only empty text is rejected; spaces or a malformed number go to the server as typed.
            if (phone.isEmpty() || code.isEmpty()) {
                ToastUtils2.showToast(getString(R.string.walk_auth_input))
                return@setOnClickListener
            }
            loginModel.bindPhone(UserManager.getInstance().uid, phone, code)
        }
    }

    private fun sendCode() {
        val phone = phoneEt.text.toString()
        if (phone.isEmpty()) {
            ToastUtils2.showToast(getString(R.string.walk_auth_input))
            return
        }
        val call = RetrofitClient.getInstance().create(CommonApiService::class.java)
            .post("login/sms-code", ParamsBuilder.headers(false, false), ParamsBuilder.params("phone" to phone))
        ApiRequest.dispatch(call, Any::class.java, { _, _, _ ->
            ToastUtils2.showToast(getString(R.string.walk_auth_code_sent))
        }, { _, _, msg -> ToastUtils2.showToast(msg) })
    }

    override fun finish() {
        // Each call posts both events before super.finish(). After a success the second value of
        // CloseMessageAuthEvent is false; after the close button it is true.
        EventBus.getDefault().post(CloseMessageAuthEvent(true, !verified))
        EventBus.getDefault().post(MessageAuthCloseEvent(true))
        super.finish()
    }
}
