package com.pelletia.app

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.weldeza.home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start (mvn -B test -Pstart): plays the host's part only. It starts the backend stand-in and
 * points the app's server settings at it, puts the device online, launches the manifest's launcher
 * activity in the App that Robolectric made from the manifest and keeps the activities' back stack
 * as the system would (a covered screen stops, a finished one is destroyed). It follows the app as
 * a user would: agrees to the agreement, waits out the splash ad, signs in with WeChat (playing the
 * WeChat app), leaves the tools guide for the tools' host, opens each of its tabs and goes back to
 * HomeActivity, where it opens each tab. Every screen it reaches is printed, with a PNG of each in
 * target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class StartRunner {

    private val screens = File("target/screens").apply { deleteRecursively(); mkdirs() }

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun start() {
        val url = "http://127.0.0.1:" + BackendStandIn.start(0) + "/"
        System.setProperty("app.baseUrl", url)
        System.setProperty("wechat.apiUrl", url)
        System.setProperty("app.trackUrl", url + "s.gif")
        val app = RuntimeEnvironment.getApplication()
        println("Application: " + app.javaClass.name)
        // The device is online: its active network is connected with internet access.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)

        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)
        show(stack.last().get(), stack.last().get().javaClass.simpleName)
        val seen = HashSet<Activity>()
        while (true) {
            val screen = stack.last().get()
            // A screen is acted on once, when it first comes on top.
            if (seen.add(screen)) when (screen.javaClass.simpleName) {
                "AgreementActivity" -> click(screen.findViewById(R.id.btn_agree))
                "WeChatSignInActivity" -> signInWithWeChat(screen)
                "ToolGuideActivity" -> back(screen)
                "ToolMainActivity" -> {
                    clickTabs(screen, screen.findViewById(R.id.toolTabLay))
                    // The free-use tip that the scan page shows is not closed by back: it is answered first.
                    shown(screen.window.decorView, "取消")?.let { click(it) }
                    for (press in 1..3) if (!screen.isFinishing) {
                        back(screen)
                        settle(500)
                    }
                }
                "HomeActivity" -> break
            }
            next()
        }
        val screen = stack.last().get()
        clickTabs(screen, screen.findViewById(R.id.homeTabLay))
        assertEquals("HomeActivity", screen.javaClass.simpleName)
    }

    /** The back stack, its top last: the top one is resumed, the others stopped. */
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val requests = HashMap<Activity, Pair<Intent, Int>>()

    private fun open(intent: Intent, requestCode: Int) {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val below = stack.lastOrNull()
        val info = RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0)
        val existing = stack.firstOrNull { it.get().javaClass == type }
        if (existing != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // One instance: the screens over it close and it takes the new intent.
            stack.subList(stack.indexOf(existing) + 1, stack.size).forEach { it.get().finish() }
            existing.newIntent(intent)
            return
        }
        below?.pause()
        val controller = Robolectric.buildActivity(type, intent).setup()
        below?.stop()
        stack.add(controller)
        requests[controller.get()] = intent to requestCode
    }

    /**
     * Waits, as a user does, until the screen on top changes: the activities the app starts open
     * over it (the last one on top), and a screen that finishes is destroyed, handing its result
     * to the one under it, which comes back.
     */
    private fun next() {
        val screen = stack.last().get()
        for (step in 1..300) {
            settle(100)
            val started = generateSequence { shadowOf(stack.last().get()).nextStartedActivityForResult }.toList().reversed()
            started.forEach { open(it.intent, it.requestCode) }
            for (controller in stack.filter { it.get().isFinishing }) {
                val finished = controller.get()
                if (controller === stack.last()) {
                    controller.pause()
                    stack.remove(controller)
                    println("   " + finished.javaClass.simpleName + " finished, result " + shadowOf(finished).resultCode)
                    stack.lastOrNull()?.let { under ->
                        under.restart()
                        val (intent, requestCode) = requests.getValue(finished)
                        if (requestCode >= 0) shadowOf(under.get()).receiveResult(intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
                        under.resume()
                    }
                    controller.stop()
                } else stack.remove(controller)
                controller.destroy()
            }
            if (stack.last().get() !== screen) {
                settle(1000)
                stack.last().get().takeUnless { it.isFinishing }?.let { show(it, it.javaClass.simpleName) }
                return
            }
            if (step == 20) show(screen, screen.javaClass.simpleName)
        }
        throw AssertionError(screen.javaClass.simpleName + " led nowhere within 30 s")
    }

    /** Taps "微信登录" and plays WeChat, which the tap opens: it grants the auth and answers through the app's entry activity. */
    private fun signInWithWeChat(screen: Activity) {
        click(screen.findViewById(R.id.llWechat))
        val app = RuntimeEnvironment.getApplication()
        val request = SendAuth.Req().apply { fromBundle(shadowOf(screen).nextStartedActivityForResult.intent.extras) }
        println("   WeChat grants " + request.scope)
        val resp = SendAuth.Resp().apply { code = "start-" + System.nanoTime(); state = request.state }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        shadowOf(screen).peekNextStartedActivityForResult().intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
    }

    private fun back(screen: Activity) {
        println("   back")
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    private fun clickTabs(screen: Activity, tabs: ViewGroup) {
        for (i in 0 until tabs.childCount) {
            click(tabs.getChildAt(i))
            settle(2000)
            show(screen, screen.javaClass.simpleName + "-tab" + (i + 1))
        }
    }

    private fun click(view: View) {
        println("   click: " + ((view as? TextView)?.text ?: view.resources.getResourceEntryName(view.id)))
        view.performClick()
    }

    /** Lets the app's time pass, at the pace of the wall clock: the main thread's tasks and the network's answers. */
    private fun settle(millis: Int) {
        repeat(millis / 100) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Prints the screen's texts and writes its picture to target/screens/. */
    private fun show(activity: Activity, name: String) {
        // Laid out at the window's own size, as the screen shows it: a different size would change
        // what the app's views count as visible (the splash ad counts down only while it is seen).
        val root = activity.window.decorView
        val (width, height) = activity.resources.displayMetrics.run { widthPixels to heightPixels }
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(screens, String.format("%02d-%s.png", screens.list()!!.size + 1, name))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = ArrayList<String>()
        collect(root, texts)
        println("== " + activity.javaClass.name + " -> " + file.path)
        println("   " + texts.joinToString(" | "))
    }

    private fun shown(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), text) }
        else -> null
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
