/*
 * Drives the scan screen and its result pages under Robolectric against a mock web server whose
 * dispatcher records every request and answers with a chosen result. Most tests go through
 * scanned: answer installs the dispatcher, scanScreen opens ToolScanFragment in a
 * BaseReplaceFragmentActivity and hands it a generated picture, a click on the option layout
 * starts the crop, upload and scan, and showNext builds the next activity from the intent the
 * screen started. waitFor pumps the main looper in 10 ms steps for up to ten seconds, because the
 * replies and the crop land there. The card tests take a parallel path through cardCropped, and
 * the last two tests feed failures into the crop step.
 */
package com.garrilix.smzs.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.TestServer
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.tool.scan.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import java.io.FileOutputStream
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.Fragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList

/**
 * NATIVE graphics mode gives bitmaps real pixels, so the generated PNG files encode and decode and
 * the crop view ends up with an actual bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolScanFragmentTest {
    /**
     * The server whose dispatcher answer replaces; whichever dispatcher was installed last answers
     * every request.
     */
    private val server = TestServer.server
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each entry is a request's path, a space, then its body text, so assertions can match the
     * endpoint with startsWith and form fields such as type= with contains. It is copy-on-write
     * because the dispatcher adds entries on the server's thread while the test reads them on its
     * own.
     */
    private val requests = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        TestServer.connect()
        // As the app's Application base does when it starts.
        me.hgj.jetpackmvvm.base.appContext = app
        TestServer.drain()
    }

    @After
    fun tearDown() {
        TestServer.settle()
        backend.BackendStandIn.stop()
    }

    /** The backend: uploads are stored, and a scan answers with [result] for the kind that was sent. */
    private fun answer(result: String) {
        // Replaces any earlier dispatcher, so one test can call scanned several times with
        // different results, as the text/QR and food/plant tests do.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The body is read and recorded before the response is chosen.
                requests.add(request.path + " " + request.body.readUtf8())
                // Uploads get an empty response. Every other path, scans and record updates alike,
                // gets the same envelope with status 200 and result spliced in unquoted, so result
                // must already be valid JSON.
                return if (request.path!!.startsWith("/oss/upload")) MockResponse()
                else MockResponse().setBody("""{"status":200,"result":$result}""")
            }
        }
    }

    /** A picture file as the camera or the album hands it in. */
    private fun picture(): Uri {
        // Same file name on each call, so a later picture overwrites the earlier one in the cache
        // directory.
        val file = File(app.cacheDir, "shot.png")
        // 300x400 in solid green, so the crop view gets a non-square picture whose pixels are
        // real.
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        // PNG is lossless, so the quality 100 has no effect here.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Runs the main looper, its clock included, until [done] holds: the crop, upload and scan answer on it. */
    private fun waitFor(done: () -> Boolean) {
        // Ten seconds of wall-clock time; when they run out the loop just returns, and the
        // caller's next assertion, cast or !! fails instead.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // idleFor moves the paused looper's clock on by 10 ms and runs what has become due, so
            // delayed posts fire; the sleep gives the server's thread and other background work
            // real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * Wraps the fragment in the intent from createIntent and takes the activity through setup, so
     * the fragment is created and its view is laid out before this returns.
     */
    private fun open(fragment: androidx.fragment.app.Fragment) =
        Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, BaseReplaceFragmentActivity.createIntent(fragment, app)).setup().get()

    /** The next screen the activity started, passing over the camera permission request. */
    private fun nextPage(activity: Activity): Intent? {
        while (true) {
            // Takes one started intent off the queue per pass; once the queue is empty it gives
            // null, so waitFor can poll again.
            val started = shadowOf(activity).nextStartedActivity ?: return null
            // Only the next BaseReplaceFragmentActivity counts. Any other intent, such as the
            // camera permission request, is removed from the queue and skipped.
            if (started.component?.className == BaseReplaceFragmentActivity::class.java.name) return started
        }
    }

    /**
     * The fragment the activity placed in its content container.
     */
    private fun BaseReplaceFragmentActivity.page() = supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content)

    private fun showNextActivity(activity: Activity): BaseReplaceFragmentActivity {
        var next: Intent? = null
        // next keeps the first match across passes, because nextPage removes every intent it reads
        // and a found intent would otherwise be lost. If none arrives in time, next!! throws.
        waitFor { next = next ?: nextPage(activity); next != null }
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, next!!).setup().get()
    }

    private fun showNext(activity: Activity): Fragment? = showNextActivity(activity).page()

    /** The scan screen for [aiType] with a picture handed in and shown in the crop frame. */
    private fun scanScreen(aiType: Int): Pair<BaseReplaceFragmentActivity, ToolScanFragment> {
        val item = ToolScanMainModel.Result.Type.MyList(aiType = aiType, name = "识别", useNum = 3)
        val activity = open(ToolScanFragment.newInstance(aiType, ToolScanMainModel.Result.Type(listOf(item))))
        val fragment = activity.page() as ToolScanFragment
        // The looper's clock starts again in each test, so a click remembered from an earlier scan would be refused.
        ClickUtils.reset()
        // The picture is handed in directly rather than through the camera or the album; the wait
        // ends once the crop view has decoded it into a bitmap.
        fragment.setupImageFor(picture())
        waitFor { fragment.mDatabind.cropView.viewBitmap != null }
        // By now the view model's visible flag must hold true, showing that the picture reached
        // the screen before any click.
        assertEquals(true, fragment.mViewModel.visible.value)
        return activity to fragment
    }

    /** Crops the handed-in picture, sends it for [aiType], and opens the result page the backend's [result] leads to. */
    private fun scanned(aiType: Int, result: String): Fragment? {
        answer(result)
        val (activity, fragment) = scanScreen(aiType)
        // The tap starts the crop, upload and scan; showNext then waits for the intent of the
        // result page.
        fragment.mDatabind.optionLayout.performClick()
        val shown = showNext(activity)
        // Checked after showNext, so the scan request is already recorded. On failure the message
        // lists every request, and the type field must carry the aiType that was sent.
        assertTrue(requests.toString(), requests.any { it.startsWith("/scan/") && it.contains("type=$aiType") })
        return shown
    }

    /**
     * location defaults to the JSON literal null, and the body scan passes an object instead.
     * record_id r1 is the value the save tests look for in their requests.
     */
    private fun items(name: String, location: String = "null") =
        """{"record_id":"r1","img_url":"k.png","list":[{"name":"$name","probability":"91","baike_url":"https://baike/x","location":$location}]}"""

    /**
     * Depth first, each view before its children: this view if it is of type, then every matching
     * descendant.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    @Test
    fun aTabOfTheScanScreenSwitchesToItsTool() {
        // Both items set insideTabShow to 1, and the screen opens on 106, so tapping the car
        // item's title is a switch to a different tool.
        val plant = ToolScanMainModel.Result.Type.MyList(aiType = 106, name = "植物识别", useNum = 3, insideTabShow = 1)
        val car = ToolScanMainModel.Result.Type.MyList(aiType = 207, name = "车型识别", useNum = 3, insideTabShow = 1)
        val activity = open(ToolScanFragment.newInstance(106, ToolScanMainModel.Result.Type(listOf(plant, car))))
        val fragment = activity.page() as ToolScanFragment
        // single fails if that title shows on no TextView or on more than one.
        fragment.mDatabind.magicIndicator.all(android.widget.TextView::class.java).single { it.text.toString() == "车型识别" }.performClick()
        // scanType, selectedItem and title all follow the tapped tab.
        assertEquals(207, fragment.scanType)
        assertEquals(car, fragment.mViewModel.selectedItem)
        assertEquals("车型识别", fragment.mViewModel.title.value)
    }

    @Test
    fun aPictureHandedInIsCroppedRecognisedAndShownOnItsResultScreen() {
        // Type 108 with one item in the list leads to ToolAllScanResultFragment.
        val shown = scanned(108, items("银杏")) as ToolAllScanResultFragment
        val rows = shown.mDatabind.foodRecycler
        // Measured and laid out by hand in a 1000x1000 box so the recycler binds its view holders;
        // without a layout, findViewHolderForAdapterPosition gives null.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals("银杏", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.tvName)!!.text.toString())
    }

    /** Taps the save button, which shows the view model's record label, and waits for the record to be sent; gives the window's root. */
    private fun saveRecord(shown: ToolAllScanResultFragment): View {
        // The save control is found by its text, which must equal the view model's recordId value;
        // first throws if no TextView shows it.
        shown.mDatabind.root.all(android.widget.TextView::class.java).first { it.text.toString() == shown.mViewModel.recordId.value }.performClick()
        val decor = shown.requireActivity().window.decorView
        // Waits until a SaveRecordDialog is attached somewhere under the window's decor view.
        waitFor { decor.all(SaveRecordDialog::class.java).isNotEmpty() }
        // The message carries the latest toast and every request, so an error reply shows up in
        // the failure.
        assertTrue("${ShadowToast.getTextOfLatestToast()} $requests", requests.any { it.startsWith("/tool/record/update") && it.contains("record_id=r1") })
        return decor
    }

    @Test
    fun aSavedResultIsRecordedAndConfirmedInTheSaveDialog() {
        val decor = saveRecord(scanned(108, items("银杏")) as ToolAllScanResultFragment)
        // single: exactly one save dialog is showing.
        val dialog = decor.all(SaveRecordDialog::class.java).single()
        assertTrue(dialog.all(android.widget.TextView::class.java).any { it.text.toString() == "记录已保存，可在个人中心查看" })
    }

    @Test
    fun aResultWhosePictureAddressEncodesASlashIsSavedToo() {
        // The picture is stored under its address in Base64, where this "?" comes out as "/"
        saveRecord(scanned(108, items("银杏").replace("k.png", "https://img.cn/k.png?v=1")) as ToolAllScanResultFragment)
    }

    @Test
    fun textAndQrCodeScansShowTheRecognisedText() {
        // A text answer has no list, and the QR answer below has no record_id either; each still
        // has to reach its own result page.
        val text = scanned(101, """{"record_id":"t1","img_url":"t.png","text":"你好世界"}""") as ToolTextResultFragment
        assertEquals("你好世界", text.mViewModel.resultMessage.value)
        // The second scanned call installs a new dispatcher and opens a fresh scan screen;
        // ClickUtils.reset inside scanScreen lets its click through.
        val qr = scanned(102, """{"img_url":"q.png","text":"https://qr.example/a"}""") as ToolQRCodeResultFragment
        assertEquals("https://qr.example/a", qr.mViewModel.resultMessage.value)
    }

    @Test
    fun foodAndPlantScansShowTheBestMatch() {
        val food = scanned(104, items("苹果")) as ToolFoodResultFragment
        assertEquals("苹果", food.mViewModel.shareText.value)
        val plant = scanned(106, items("银杏")) as ToolAnimalResultFragment
        assertEquals("银杏", plant.mViewModel.shareText.value)
    }

    @Test
    fun aDishResultSavesByItsSaveWordAndOpensItsLinkByItsBaikeWordAndAnOpenedDishRecordIsDeleted() {
        // Finds the one TextView showing word; single fails on none or on several.
        fun Fragment.word(word: String) = requireView().all(android.widget.TextView::class.java).single { it.text.toString() == word }
        val food = scanned(104, items("苹果")) as ToolFoodResultFragment
        food.word("保存").performClick()
        // Waits for the save request first, then checks it names r1 and carries state=0.
        waitFor { requests.any { it.startsWith("/tool/record/update") } }
        assertTrue(requests.toString(), requests.any { it.startsWith("/tool/record/update") && it.contains("record_id=r1") && it.contains("state=0") })
        food.word("查看百科").performClick()
        // The baike link is started as an intent whose data is the item's baike_url.
        assertEquals("https://baike/x", shadowOf(food.requireActivity()).nextStartedActivity.dataString)

        // A result opened from the record list: the model is built by hand with record id r2 and
        // passed with 2 as the third argument, as the retake test below also does.
        val model = com.garrilix.common.model.scan.ToolScanResultModel().apply { type = 104; recordId = "r2" }
        val record = open(ToolFoodResultFragment.newInstance("r2", model, 2)).page() as ToolFoodResultFragment
        record.word("删除").performClick()
        // Deleting finishes the activity; the request it sends must carry record_id=r2 and
        // state=1.
        waitFor { record.requireActivity().isFinishing }
        assertTrue(requests.toString(), requests.any { it.startsWith("/tool/record/update") && it.contains("record_id=r2") && it.contains("state=1") })
    }

    @Test
    fun aLocationScanShowsThePlace() {
        val shown = scanned(105, """{"record_id":"l1","img_url":"l.png","text":"故宫"}""") as ToolLocationResultFragment
        assertEquals("故宫", shown.mDatabind.valueText.text.toString())
    }

    @Test
    fun aBodyScanListsTheOutlinedPictureAndEachFoundRegion() {
        // One item with a location box; the list should then hold two rows, the outlined picture
        // and that one region.
        val shown = scanned(110, items("人", """{"left":10,"top":10,"width":50,"height":60}""")) as ToolMoreBodyResultFragment
        val list = shown.mDatabind.recyclerView
        // Rows fill in after the page opens, so the count is awaited before it is checked.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun anOldPhotoIsShownBesideItsRepairedCopy() {
        // 30x40 in yellow, so the repaired copy is told apart from the 300x400 original by its
        // size alone.
        val repaired = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }
        val png = ByteArrayOutputStream().also { repaired.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // NO_WRAP keeps the Base64 text on a single line; a line break inside it would make the
        // JSON string invalid.
        val image = Base64.encodeToString(png, Base64.NO_WRAP)
        val shown = scanned(109, """{"record_id":"o1","img_url":"o.png","list_image":{"image":"$image"}}""") as ToolOldPictureResultFragment
        // A lambda, so each call reads the bitmaps the image views hold at that moment; they are
        // filled in after the page opens.
        val views = { shown.mDatabind.imageParallelView.all(ImageView::class.java).mapNotNull { (it.drawable as? BitmapDrawable)?.bitmap } }
        // Waits until some image view holds a 30-pixel-wide bitmap, then checks that its height is
        // 40 as well.
        waitFor { views().any { it.width == 30 } }
        assertTrue(views().any { it.width == 30 && it.height == 40 })
    }

    @Test
    fun aRetakeFromARecordsTextResultOpensTheCameraOfItsTool() {
        val model = com.garrilix.common.model.scan.ToolScanResultModel().apply { type = 101; text = "你好" }
        val result = open(ToolTextResultFragment.newInstance("t1", model, 2)).page() as ToolTextResultFragment
        // A fresh ProxyClick on the result page; the retake goes straight to its handler without a
        // tap.
        result.ProxyClick().onContinueClick()
        // The retake must reopen ToolScanFragment set to the record's type, 101.
        assertEquals(101, (showNext(result.requireActivity()) as ToolScanFragment).scanType)
    }

    @Test
    fun aCarScanGoesToCarRecognitionAndShowsTheModel() {
        // The car answer has its own shape, colorResult and resultData, rather than list or text.
        val shown = scanned(207, """{"record_id":"c1","img_url":"c.png","colorResult":"白色","resultData":[{"name":"小轿车","year":"2020","score":0.9,"baike_url":"https://baike/car"}]}""")
            as ToolCarScanResultFragment
        // The car type is sent to its own path under /scan/car.
        assertTrue(requests.any { it.startsWith("/scan/car") })
        assertEquals("小轿车", shown.mViewModel.subtitle.value)
    }

    /** The card scan page of [item] with a one-sided card (the household register's first page) cropped and taken. */
    private fun cardCropped(item: ToolScanMainModel.Result.Type.MyList): BaseReplaceFragmentActivity {
        // The card scan page is opened for item, with false as the second argument to newInstance.
        val activity = open(ToolCardScanFragment.newInstance(item, false))
        val fragment = activity.page() as ToolCardScanFragment
        fragment.selectType(2)
        // The picture is imported directly; the camera click then takes the crop, and it waits
        // until the crop view holds a bitmap.
        fragment.importPicture(picture())
        waitFor { fragment.mDatabind.cropView.viewBitmap != null }
        fragment.ProxyClick().onCameraClick()
        return activity
    }

    @Test
    fun aCardPictureIsCroppedIntoTheCardResultAndEditedFromThere() {
        // adType null, unlike the locked item in the next test, so the crop leads straight to the
        // card result.
        val activity = cardCropped(ToolScanMainModel.Result.Type.MyList(aiType = 113, name = "证件扫描", useNum = 3, adType = null))
        val result = showNext(activity) as ToolCardScanResultFragment

        // Opens the photo editor from the card result; showNextActivity waits for the editor's
        // intent and starts it.
        result.ResultClickHandler().openPhotoEdit()
        val editor = showNextActivity(result.requireActivity())
        val edit = editor.page() as ToolScanPictureEditFragment
        waitFor { edit.cropView.viewBitmap != null }
        // scanPicture is called only after the editor's crop view has a bitmap.
        edit.scanPicture()
        waitFor { editor.isFinishing }
        // The editor hands back RESULT_OK with a KEY_RESULT_LIST holding one entry, for the single
        // side of the card.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertEquals(1, shadowOf(editor).resultIntent.getParcelableArrayExtra("KEY_RESULT_LIST")!!.size)
    }

    @Test
    fun aLockedCardScanShowsItsResultAfterTheVideo() {
        TestServer.standIn()
        com.garrilix.ad.msdk.presenter.freshRewardPresenter()
        unnamed.AppConfig.setConfig(unnamed.JsonUtils.fromJson("{}", com.garrilix.common.bean.AppConfigBean::class.java))
        // adType 1 without useNum; here a SaveRecordDialog shows after the crop, and its confirm
        // button must lead on to the card result.
        val activity = cardCropped(ToolScanMainModel.Result.Type.MyList(aiType = 113, name = "证件扫描", adType = 1))
        waitFor { activity.window.decorView.all(SaveRecordDialog::class.java).isNotEmpty() }
        activity.window.decorView.findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(showNext(activity) is ToolCardScanResultFragment)
    }

    @Test
    fun aCropThatCannotBeSavedEndsLoadingWithTheFailureMessageAndSendsNothing() {
        // The dispatcher is installed so a scan request, if one went out, would be recorded; the
        // last assertion checks that none reached /scan/.
        answer(items("银杏"))
        val (_, fragment) = scanScreen(108)
        // The crop's output file can't be written: a folder stands in its place.
        File(app.cacheDir, "destinationFileName.png").apply { delete(); mkdirs() }
        fragment.mDatabind.optionLayout.performClick()
        // Waits for any toast, then checks it is the recognition failure message.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("图片识别失败", ShadowToast.getTextOfLatestToast())
        // loading must be back to false after the failure.
        assertFalse(fragment.mViewModel.loading.value!!)
        assertFalse(requests.any { it.startsWith("/scan/") })
    }

    @Test
    fun aCardCropThatUcropFailsOrThatLeavesThePictureStaysOnTheSameSide() {
        val item = ToolScanMainModel.Result.Type.MyList(aiType = 113, name = "证件扫描", useNum = 3, adType = null)
        val fragment = open(ToolCardScanFragment.newInstance(item, false)).page() as ToolCardScanFragment
        fragment.selectType(2)
        // Ref.ObjectRef is the box Kotlin uses for a captured var; one is built by hand here,
        // holding a 100x100 bitmap, because cropPictureCallback takes it.
        val picture = kotlin.jvm.internal.Ref.ObjectRef<Bitmap?>().apply { element = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888) }
        // A crop failure handed to the callback has to show the crop failure toast.
        ToolCardScanFragmentCallback(fragment.cropPictureCallback(picture)).onCropFailure(IllegalStateException())
        assertEquals("图片裁剪失败", ShadowToast.getTextOfLatestToast())
        // Cleared so the wait below sees only a toast raised by the next call.
        ShadowToast.reset()
        // The same toast within a second of the last is dropped.
        Thread.sleep(1100)
        // The cropped region reaches past the picture's right edge.
        ToolCardScanFragmentCallback(fragment.cropPictureCallback(picture)).onBitmapCropped(Uri.EMPTY, 150, 50)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The second case must give the same failure toast, and currentIndex staying 0 shows the
        // page did not move on to the next side.
        assertEquals("图片裁剪失败", ShadowToast.getTextOfLatestToast())
        assertEquals(0, fragment.currentIndex)
    }
}
