/*
 * Robolectric tests of the text tools: emotion recognition, text correction, saving voice text,
 * the records list and the text scan tab. A test either builds a Backend, which installs itself as
 * TestServer's dispatcher, answers each path with its canned JSON and keeps each posted form body
 * by path, or calls TestServer.standIn(). Pages are hosted in BaseReplaceFragmentActivity through
 * createIntent and read back from its content container, and idleUntil pumps the main looper until
 * asynchronous answers have landed. The helpers open, corrected, worded and records carry the
 * steps that several tests share.
 */
package com.garrilix.znsm.ui.fragment

import com.garrilix.common.network.TestServer
import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.common.network.Status
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.utils.ClickUtils
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.ToolTextEmotionResultFragment
import com.garrilix.smzs.ui.fragment.ToolTextErrorResultFragment
import com.garrilix.smzs.ui.fragment.ToolVoiceResultFragment
import com.garrilix.znsm.Backend
import com.garrilix.znsm.backendDone
import com.garrilix.znsm.idleUntil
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.GraphicsMode
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.garrilix.znsm.R
import unnamed.AppConfig

@RunWith(RobolectricTestRunner::class)
class TextToolsTest {
    @Before
    fun setUp() = TestServer.connect()

    @After
    fun tearDown() {
        // Puts back the queue dispatcher, emptied, so tests that enqueue answers get them in order
        // again.
        backendDone()
        backend.BackendStandIn.stop()
    }

    /**
     * Builds the host through setup(), so the page is created and resumed, and returns the
     * fragment placed in the content container; the activity is never destroyed.
     */
    private fun open(page: Fragment): Fragment {
        val intent = BaseReplaceFragmentActivity.createIntent(page, RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content)!!
    }

    @Test
    fun recognisesTheEmotionOfAText() {
        // Keys are paths without the leading slash or query, since Backend.dispatch strips both
        // before looking up an answer.
        val backend = Backend(mapOf("tool/text/scan" to """{"status":200,"result":{"recordData":"r9",
            "items":[{"name":"正向情绪","details":[{"name":"感谢"}],"references":["不客气"]}]}}"""))
        val binding = (open(ToolTextEmotionFragment()) as ToolTextEmotionFragment).mDatabind

        binding.etInput.setText("谢谢你的帮助")
        // With done already true, idleUntil skips its loop and idles the main looper once, enough
        // for the input counter to update.
        idleUntil { true }
        // Six characters typed leave 134, so the limit is 140.
        assertEquals("你还可以输入134个字", binding.tvTitle.text.toString())
        binding.btnConfirm.performClick()
        idleUntil { binding.tvBottomText.text.isNotEmpty() }
        // The body is form-encoded; ai_type=302 is the value this tool posts.
        assertTrue(backend.posted["tool/text/scan"]!!.contains("ai_type=302"))
        // The top text joins the item's name and its first detail's name with a full-width colon;
        // the bottom text shows the reference.
        assertEquals("正向情绪：感谢", binding.tvTopText.text.toString())
        assertEquals("不客气", binding.tvBottomText.text.toString())
        // The result shows in its card; the buttons show their words, and copy and save.
        val (copy, save) = listOf("复制", "保存记录").map { binding.root.worded(it)!!.parent as View }
        // Neither button contains the result text, so the result shows in its card and not on the
        // buttons.
        assertEquals(null to null, copy.worded("正向情绪：感谢") to save.worded("不客气"))
        copy.performClick()
        val clipboard = binding.root.context.getSystemService(ClipboardManager::class.java)
        assertEquals("正向情绪：感谢", clipboard.primaryClip!!.getItemAt(0).text.toString())
        save.performClick()
        idleUntil { backend.posted["tool/record/update"] != null }
        // Splitting on & matches whole fields; record_id is the recordData from the scan answer,
        // and a save posts state=0.
        assertTrue(backend.posted["tool/record/update"]!!.split("&").containsAll(listOf("record_id=r9", "state=0")))
    }

    @Test
    fun correctsATextAndShowsTheCorrection() {
        val backend = Backend(mapOf("tool/text/correction" to
            """{"status":200,"result":{"record_id":"r3","list":{"text":"我门走吧","correct_query":"我们走吧"}}}"""))
        val binding = (open(ToolTextErrorCorrectionFragment.newInstance(1)) as ToolTextErrorCorrectionFragment).mDatabind

        binding.etInput.setText("我门走吧")
        // The worded button starts; the corrected text shows in its result view, the button keeps its word.
        assertEquals("开始纠错", binding.btnLeft.text.toString())
        binding.btnLeft.performClick()
        idleUntil { binding.tvValue.text.isNotEmpty() }
        // ai_type=301 is the value the correction tool posts.
        assertTrue(backend.posted["tool/text/correction"]!!.contains("ai_type=301"))
        assertEquals("我们走吧" to "开始纠错", binding.tvValue.text.toString() to binding.btnLeft.text.toString())
        // Four characters typed leave 136 of the same 140.
        assertEquals("你还可以输入136个字", binding.resultTextView.text.toString())
    }

    /** The correction tool, with the stand-in answering, once it has corrected [text]. */
    private fun corrected(text: String) = (open(ToolTextErrorCorrectionFragment.newInstance(1)) as ToolTextErrorCorrectionFragment).mDatabind.apply {
        etInput.setText(text)
        btnLeft.performClick()
        idleUntil { tvValue.text.isNotEmpty() }
    }

    /** The view under this one that shows [word]. */
    private fun View.worded(word: String): View? = if (this is TextView && text.toString() == word) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).worded(word) } }

    /** The records page, once its list has answered; [opened] gets the result page of its first row. */
    private fun <T : Fragment> records(opened: ((T) -> Unit)? = null): Int {
        // The record page also reads the local store; opened first, it answers before the backend.
        Thread { com.garrilix.mvvm.room.manager.DatabaseManager.getDatabase().scanRecordDao().getAll() }.apply { start(); join() }
        val intent = BaseReplaceFragmentActivity.createIntent(ToolRecognitionRecordFragment(), RuntimeEnvironment.getApplication())
        // use closes the records controller when done, so the activity is destroyed before the
        // next records call.
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().use { records ->
            val page = records.get().supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as ToolRecognitionRecordFragment
            // Waits until the list has any answer that is no longer loading, success or error.
            idleUntil { page.mViewModel.listLiveData.value.let { it != null && it.status != Status.LOADING } }
            val list = page.mDatabind.recyclerView
            if (opened != null) {
                idleUntil { list.childCount > 0 }
                list.getChildAt(0).performClick()
                // The result page opened from the first row is hosted and handed to opened, then
                // closed.
                Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(records.get()).nextStartedActivity).setup().use {
                    @Suppress("UNCHECKED_CAST")
                    opened(it.get().supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as T)
                }
            }
            // The count is read from this records page, so a delete done inside opened shows only
            // in the next records call.
            list.adapter!!.itemCount
        }
    }

    @Test
    fun aSavedCorrectionStaysInTheRecordsAndADeletedOneLeaves() {
        TestServer.standIn()
        val tool = corrected("我门在接再厉")
        tool.root.worded("保存")!!.performClick()
        // The saved message appears in a view under the window's root, not inside the tool's own
        // layout.
        idleUntil { tool.root.rootView.worded("记录已保存，可在个人中心查看") != null }
        // One saved record; its result page deletes it from the title bar and finishes.
        assertEquals(1, records<ToolTextErrorResultFragment> { result ->
            result.mDatabind.titleBar.worded("删除")!!.performClick()
            idleUntil { result.requireActivity().isFinishing }
        })
        // A fresh records page now lists none.
        assertEquals(0, records<Fragment>())
    }

    @Test
    fun openingACorrectionRecordAddsNoRecord() {
        TestServer.standIn()
        corrected("我门在接再厉")
        // The opened record corrects its text again.
        records<ToolTextErrorResultFragment> { result -> idleUntil { result.mViewModel.scanResult.value != null } }
        // Still one record: opening it corrected the text again without saving another.
        assertEquals(1, records<Fragment>())
    }

    @Test
    fun anOpenedCorrectionRecordWhoseCorrectionFailsSaysSoAndNotThatADeleteFailed() {
        // One record of the correction type, whose correction answers with status 500.
        val backend = Backend(mapOf("tool/record/list" to """{"status":200,"result":{"list":[{"id":7,"ai_type":301,"name":"我门走吧"}],"last_page":1}}""",
            "tool/text/correction" to """{"status":500,"msg":"busy"}"""))
        // Waits until the correction was posted and some toast has shown.
        records<ToolTextErrorResultFragment> { idleUntil { backend.posted["tool/text/correction"] != null && ShadowToast.getTextOfLatestToast() != null } }
        // The latest toast is the recognition-error message.
        assertEquals("识别错误", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anOpenedEmotionRecordShowsItsResultAndAddsNoRecord() {
        TestServer.standIn()
        // A short text and a long one, glad only past its first 20 characters.
        for (text in listOf("谢谢你", "今天下午我们去了公园散步然后又去了图书馆看书，真的很开心")) {
            val found = (open(ToolTextEmotionFragment()) as ToolTextEmotionFragment).mDatabind.run {
                etInput.setText(text)
                btnConfirm.performClick()
                idleUntil { tvBottomText.text.isNotEmpty() }
                tvTopText.text.toString()
            }
            // The opened record reads its text again.
            records<ToolTextEmotionResultFragment> { result ->
                idleUntil { result.mViewModel.scanResult.value != null }
                assertEquals(found, result.mViewModel.resultText.value)
            }
        }
        // Each recognition saved one record and reopening added none, so two texts leave two
        // records.
        assertEquals(2, records<Fragment>())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aGladAndThenASadTextShowTheirPicturesAndEachSavesOnTheSamePage() {
        TestServer.standIn()
        val page = open(ToolTextEmotionFragment()) as ToolTextEmotionFragment
        var saves = 0
        // observeForever needs no lifecycle owner, so every true emission is counted while the
        // page stays open.
        page.mViewModel.operationSuccess.observeForever { if (it) saves++ }
        listOf("谢谢你，我很开心" to R.drawable.pic_ganxie, "我很难过，也很失望" to R.drawable.pic_fumian).forEachIndexed { i, (text, picture) ->
            page.mDatabind.etInput.setText(text)
            page.mDatabind.btnConfirm.performClick()
            // The picture shows the found emotion's colour; the result saves as its own record.
            val colour = BitmapFactory.decodeResource(page.resources, picture).getPixel(24, 24)
            // Samples the centre of the shown bitmap; null while the drawable is not a
            // BitmapDrawable.
            val shown = { (page.mDatabind.ivEmotion.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } }
            idleUntil { shown() == colour }
            assertEquals(colour, shown())
            (page.mDatabind.root.worded("保存记录")!!.parent as View).performClick()
            // Waits for save number i + 1, so each text's save on the same page is counted on its
            // own.
            idleUntil { saves == i + 1 }
        }
        assertEquals(2, saves)
    }

    @Test
    fun savesTheVoiceTextAsARecord() {
        val backend = Backend(mapOf("scan/voice" to """{"status":200,"result":{}}"""))
        val page = open(ToolScanVoiceFragment()) as ToolScanVoiceFragment
        page.mDatabind.editView.setText("hello")
        page.mDatabind.saveView.performClick()
        val decor = page.requireActivity().window.decorView
        // Waits for the dialog's content view in the window's decor view, which appears once the
        // save has been answered.
        idleUntil { decor.findViewById<TextView>(com.garrilix.tool.scan.R.id.tvContent) != null }
        val posted = backend.posted["scan/voice"]!!.split("&")
        // Both fields must match whole, not as part of another field.
        assertTrue("ai_type=303" in posted && "text=hello" in posted)
        assertEquals("记录已保存，可在个人中心查看", decor.findViewById<TextView>(com.garrilix.tool.scan.R.id.tvContent).text.toString())
    }

    @Test
    fun aVoiceRecordOpensItsTextWhichIsDeletedFromTheTitleBar() {
        // One record of ai_type 303, which opens the voice result page.
        val backend = Backend(mapOf("tool/record/list" to """{"status":200,"result":{"list":[{"id":7,"ai_type":303,"name":"你好"}],"last_page":1}}"""))
        // The record page also reads the local store; opened first, it answers before the backend.
        Thread { com.garrilix.mvvm.room.manager.DatabaseManager.getDatabase().scanRecordDao().getAll() }.apply { start(); join() }
        val records = open(ToolRecognitionRecordFragment()) as ToolRecognitionRecordFragment
        idleUntil { records.mDatabind.recyclerView.childCount == 1 }
        records.mDatabind.recyclerView.getChildAt(0).performClick()
        val intent = shadowOf(records.requireActivity()).nextStartedActivity
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val result = activity.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as ToolVoiceResultFragment
        assertEquals("你好", result.mDatabind.textView.text.toString())

        val titleBar = result.mDatabind.titleBar
        (0 until titleBar.childCount).map { titleBar.getChildAt(it) as TextView }.single { it.text.toString() == "删除" }.performClick()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // A delete posts state=1 for the record's id, where a save posted state=0.
        assertTrue(backend.posted["tool/record/update"]!!.split("&").containsAll(listOf("record_id=7", "state=1")))
    }

    @Test
    fun textScanTabOpensTheToolOfTheTappedItem() {
        AppConfig.setConfig(AppConfigBean())
        ClickUtils.reset()
        // Built only for its init, which installs it as the server's dispatcher.
        Backend(mapOf("scan/types" to """{"status":200,"result":{"type_list":[{"list":[{"ai_type":301,"top_text":"纠错"}]}]}}"""))
        val page = open(ToolScanTextFragment()) as ToolScanTextFragment
        val list = page.mDatabind.rvScan
        idleUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        val started = shadowOf(page.requireActivity()).nextStartedActivity
        // The started intent names the fragment to host in its fragment_class extra.
        assertEquals(ToolTextErrorCorrectionFragment::class.java.name, started.getStringExtra("fragment_class"))
    }
}
