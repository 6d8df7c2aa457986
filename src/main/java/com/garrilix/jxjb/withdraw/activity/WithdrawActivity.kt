/*
 * Full-page host that puts WithdrawFragment into the activity's content view.
 */
package com.garrilix.jxjb.withdraw.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment

/**
 * 提现页以整页打开时的宿主：WithdrawFragment 铺满页面，关闭提现时结束本页
 */
class WithdrawActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment, so a new one is added only on
        // the first create.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, WithdrawFragment.getInstance())
                .commit()
        }
    }
}
