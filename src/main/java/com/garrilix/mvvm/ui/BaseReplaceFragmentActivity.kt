package com.garrilix.mvvm.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.example.library_mvvm.R
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBinding
import com.garrilix.mvvm.base.BaseDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 承载单个 Fragment 的通用 Activity
 *
 * The fragment travels as its class name plus its arguments and is created again here, so it
 * needs a no-argument constructor.
 */
class BaseReplaceFragmentActivity : BaseDbActivity<BaseViewModel, ActivityReplaceFragmentBinding>() {

    companion object {
        private const val KEY_FRAGMENT_CLASS = "fragment_class"
        private const val KEY_FRAGMENT_ARGS = "fragment_args"

        /**
         * Intent that opens [fragment]; [args] replaces the fragment's own arguments when given, and
         * is also put in the intent's extras, where some fragments read it through their activity.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(fragment: Fragment, context: Context?, args: Bundle? = null): Intent =
            Intent(context, BaseReplaceFragmentActivity::class.java)
                .putExtra(KEY_FRAGMENT_CLASS, fragment.javaClass.name)
                .putExtra(KEY_FRAGMENT_ARGS, args ?: fragment.arguments)
                .apply { if (args != null) putExtras(args) }

        @JvmStatic
        @JvmOverloads
        fun start(fragment: Fragment, context: Context?, launcher: ActivityResultLauncher<Intent>? = null) {
            start(fragment, context, null, launcher)
        }

        @JvmStatic
        fun start(fragment: Fragment, context: Context?, args: Bundle?, launcher: ActivityResultLauncher<Intent>?) {
            val intent = createIntent(fragment, context, args)
            if (launcher != null) launcher.launch(intent) else context?.startActivity(intent)
        }

        @JvmStatic
        fun startForResult(fragment: Fragment, context: Context?, launcher: ActivityResultLauncher<Intent>) {
            start(fragment, context, null, launcher)
        }

        @JvmStatic
        @JvmOverloads
        fun startFragment(fragment: Fragment, context: Context?, launcher: ActivityResultLauncher<Intent>? = null) {
            start(fragment, context, null, launcher)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) return
        val className = intent.getStringExtra(KEY_FRAGMENT_CLASS) ?: return
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
        fragment.arguments = intent.getBundleExtra(KEY_FRAGMENT_ARGS)
        replaceFragment(fragment, R.id.content)
    }
}
