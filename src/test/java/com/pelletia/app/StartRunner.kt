package com.pelletia.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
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
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start (mvn -B test -Pstart): plays the host's part only. It starts the backend stand-in and
 * points the app's server settings at it, launches the manifest's launcher activity in the App that
 * Robolectric made from the manifest, follows each activity the app starts as a user would (agrees
 * to the agreement, waits out the splash ad) up to HomeActivity, opens each of its tabs, and prints
 * every screen it reaches, with a PNG of each in target/screens/.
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

        var screen: Activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (screen.javaClass.simpleName != "HomeActivity") {
            if (screen.javaClass.simpleName == "AgreementActivity") click(screen.findViewById(R.id.btn_agree))
            screen = follow(screen)
        }
        val tabs = screen.findViewById<ViewGroup>(R.id.homeTabLay)
        for (i in 0 until tabs.childCount) {
            click(tabs.getChildAt(i) as TextView)
            settle(2)
            show(screen, "HomeActivity-tab" + (i + 1))
        }
        assertEquals("HomeActivity", screen.javaClass.simpleName)
    }

    private val started = ArrayList<Activity>()
    private val intents = HashMap<Activity, Intent>()

    private fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        started.add(activity)
        intents[activity] = intent
        settle(1)
        show(activity, type.simpleName)
        return activity
    }

    /**
     * Waits, as a user does, until the screen starts another activity and returns it; a screen
     * that finishes hands its result back to the one that started it, which is followed on.
     */
    private fun follow(screen: Activity): Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        for (second in 1..30) {
            app.nextStartedActivity?.let { return launch(it) }
            if (screen.isFinishing && started.size > 1) {
                started.remove(screen)
                val caller = started.last()
                println("   " + screen.javaClass.simpleName + " finished, result " + shadowOf(screen).resultCode)
                shadowOf(caller).receiveResult(intents[screen], shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
                return follow(caller)
            }
            settle(1)
            if (second == 2 && !screen.isFinishing) show(screen, screen.javaClass.simpleName)
        }
        throw AssertionError(screen.javaClass.simpleName + " started nothing within 30 s")
    }

    private fun click(view: TextView) {
        println("   click: " + view.text)
        view.performClick()
    }

    /** Lets the app's time pass, at the pace of the wall clock: the main thread's tasks and the network's answers. */
    private fun settle(seconds: Int) {
        repeat(seconds * 10) {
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

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
