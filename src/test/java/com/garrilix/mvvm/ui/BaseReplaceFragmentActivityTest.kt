/*
 * Checks what BaseReplaceFragmentActivity does when started from the intent that createIntent
 * builds for a fragment instance. It must place a fragment of the same class in R.id.content, and
 * that fragment must carry the original's arguments bundle.
 */
package com.garrilix.mvvm.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.example.library_mvvm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseReplaceFragmentActivityTest {
    class HostedFragment : Fragment()

    @Test
    fun hostsTheGivenFragmentWithItsArguments() {
        val fragment = HostedFragment().apply { arguments = Bundle().apply { putString("url", "page") } }
        val intent = BaseReplaceFragmentActivity.createIntent(fragment, RuntimeEnvironment.getApplication())
        /**
         * use closes the controller when the block exits, which ends the activity's lifecycle even
         * if an assertion fails.
         */
        Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).use { controller ->
            val activity = controller.setup().get()
            val hosted = activity.supportFragmentManager.findFragmentById(R.id.content)!!
            assertEquals(HostedFragment::class.java, hosted.javaClass)
            assertEquals("page", hosted.requireArguments().getString("url"))
        }
    }
}
