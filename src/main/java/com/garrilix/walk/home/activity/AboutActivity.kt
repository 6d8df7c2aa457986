package com.garrilix.walk.home.activity

import android.os.Bundle
import android.widget.TextView
import com.garrilix.common.base.BaseActivity
import com.garrilix.walk.R

/**
 * 关于我们：应用名称与版本
 */
class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<TextView>(R.id.aboutBackTv).setOnClickListener { finish() }
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        findViewById<TextView>(R.id.aboutVersionTv).text = getString(R.string.walk_about_version, version)
    }
}
