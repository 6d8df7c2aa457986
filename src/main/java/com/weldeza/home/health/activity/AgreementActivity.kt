/*
 * Shows the user agreement and privacy policy and reports the choice back to whoever launched it
 * for a result. Agreeing stores KEY_AGREED in SpUtils before finishing with RESULT_OK, so later
 * launches skip this screen; disagreeing finishes with RESULT_CANCELED.
 */
package com.weldeza.home.health.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.weldeza.home.R

import unnamed.SpUtils

/**
 * 用户协议与隐私政策：同意后记住并返回 RESULT_OK，不同意（或返回键）返回 RESULT_CANCELED
 */
class AgreementActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        findViewById<View>(R.id.btn_agree).setOnClickListener {
            SpUtils.putBoolean(HomeSplashActivity.KEY_AGREED, true)
            setResult(RESULT_OK)
            finish()
        }
        findViewById<View>(R.id.btn_disagree).setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
    }
}
