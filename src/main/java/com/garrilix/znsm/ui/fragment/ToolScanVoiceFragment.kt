/*
 * Screen for voice recognition. Pressing PressedView records the microphone into a cache file
 * through MediaRecorder, and releasing it stops the recording and, if audio was captured, passes
 * the file to the view model. Recognised text comes back through voiceTextLiveData into editView.
 * Saving sends the edited text and shows a popup when resultLiveData fires. The recorder field is
 * the only state that startRecording and stopRecording share: it is set while recording and
 * cleared on stop.
 */
package com.garrilix.znsm.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.model.scan.ToolSelectLanguageModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolScanVoiceFragmentBinding
import com.garrilix.znsm.ui.adapter.ToolSelectLanguageAdapter
import com.garrilix.znsm.ui.dialog.UserCenterDialog
import com.garrilix.znsm.viewmodel.ToolScanVoiceViewModel
import com.garrilix.znsm.widget.PressedView
import com.lxj.xpopup.XPopup
import unnamed.SpUtils
import java.io.File

/**
 * 语音识别tab：识别出的文字可改、可复制，保存后进入识别记录
 */
class ToolScanVoiceFragment : BaseDbFragment<ToolScanVoiceViewModel, ToolScanVoiceFragmentBinding>() {

    /** 按住说话时的系统录音机，录到 voiceFile */
    private var recorder: MediaRecorder? = null
    /**
     * The path is fixed, so each take overwrites the last one.
     */
    private val voiceFile by lazy { File(mActivity.cacheDir, "voice.m4a") }

    override fun layoutId(): Int = R.layout.tool_scan_voice_fragment

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        // 点击文字后才可编辑
        mDatabind.editView.isFocusable = false
        mDatabind.pressedView.setCallback(object : PressedView.RecordCallback {
            override fun onRecordStart() = startRecording()

            override fun onRecordSend() {
                // The file is sent only when the recorder stopped cleanly and wrote bytes; a
                // failed or empty take is dropped without a message.
                if (stopRecording()) mViewModel.recogniseVoice(voiceFile, "303")
            }

            override fun onRecordCancel() {
                stopRecording()
            }
        })
    }

    private fun startRecording() {
        // Without microphone permission this press only asks for it and records nothing; recording
        // can start only on a later press.
        if (mActivity.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(android.Manifest.permission.RECORD_AUDIO), 101)
            return
        }
        // Deleting first stops audio left from an earlier take from passing the length check in
        // stopRecording.
        voiceFile.delete()
        // MediaRecorder needs source, format, encoder and output set before prepare, and prepare
        // before start; if either throws, recorder is not assigned and stays null.
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(voiceFile.absolutePath)
            prepare()
            start()
        }
    }

    /** 停止录音；录到声音时为 true（录音太短时 stop 抛出异常） */
    private fun stopRecording(): Boolean {
        val current = recorder ?: return false
        // The field is cleared before stopping, so a second stop, such as a cancel after a send,
        // returns false at once.
        recorder = null
        val recorded = runCatching { current.stop() }.isSuccess
        // release runs whether or not stop succeeded, so the recorder is always freed here.
        current.release()
        // For example, a stop that succeeds but leaves a zero-byte file still returns false.
        return recorded && voiceFile.length() > 0
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.voiceTextLiveData.observe(this) { mDatabind.editView.setText(it) }
        mViewModel.resultLiveData.observe(this) {
            // Any value posted to resultLiveData shows the popup; its callback does nothing.
            XPopup.Builder(mActivity).asCustom(SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {}).show()
        }
    }

    inner class ProxyClick {
        fun openUserCenter() {
            // lifecycleActivity is null once the fragment is detached, and then nothing opens.
            lifecycleActivity?.let { UserCenterDialog.show(it) }
        }

        fun showLanguageDialog() {
            val adapter = ToolSelectLanguageAdapter()
            adapter.setList(LANGUAGES.map { ToolSelectLanguageModel(it) })
            val list = RecyclerView(mActivity).apply {
                layoutManager = LinearLayoutManager(mActivity)
                this.adapter = adapter
            }
            // show() returns the dialog, which the item listener below needs so it can close it.
            val dialog = AlertDialog.Builder(mActivity).setView(list).show()
            adapter.setOnItemClickListener { _, _, position ->
                val language = adapter.data[position].language
                // The choice is saved under this key so it persists, and it is pushed to
                // languageLiveData so the screen updates now.
                SpUtils.putString("SELECT_BAIDU_LANGUAGE", language)
                mViewModel.languageLiveData.value = language
                dialog.dismiss()
            }
        }

        fun enableEditing() {
            // Setting this to true also makes the view focusable, which undoes the isFocusable =
            // false set in initView.
            mDatabind.editView.isFocusableInTouchMode = true
            mDatabind.editView.requestFocus()
        }

        fun onNothing() {
        }

        fun copyText() {
            val clipboard = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies what the editor holds now, including any manual edits.
            clipboard.setPrimaryClip(ClipData.newPlainText("voice", mDatabind.editView.text))
            ToastUtils2.showShort("复制成功")
        }

        fun saveRecord() {
            val text = mDatabind.editView.text?.toString().orEmpty()
            // 未说话时编辑框里是提示语，不作为记录保存
            if (text.isBlank() || text == mViewModel.hintLiveData.value) {
                ToastUtils2.showShort("请输入语音进行识别")
                return
            }
            // The same "303" used for recognition is passed when the record is saved.
            mViewModel.requestToolVoiceScan(text, "303")
        }
    }

    companion object {
        private val LANGUAGES = listOf("普通话", "粤语", "英语", "四川话")
    }
}
