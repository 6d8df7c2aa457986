/*
 * A custom View that acts as a hold-to-record button: pressing starts a recording session,
 * dragging up by the button's own height marks it for cancelling, and lifting either sends or
 * cancels. The recording flag drives the colour and label drawn in onDraw. A full-screen dialog
 * shows volume images, which setVolume updates. Events go to a RecordCallback set through
 * setCallback. Without a callback, pressing only changes the button's look, and no dialog,
 * vibration or report follows.
 */
package com.garrilix.znsm.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import com.garrilix.znsm.R

import unnamed.DisplayUtils

/**
 * Describe : 自定义长按按钮
 */
class PressedView(context: Context, attrs: AttributeSet) : View(context, attrs), View.OnTouchListener {
    /**
     * Paint and rect are reused by every onDraw call rather than created per frame.
     */
    private var paint: Paint?
    private var textBounds: Rect?

    /**
     * 录音回调
     */
    private var callback: RecordCallback? = null

    /**
     * 是否正在录音
     */
    private var recording = false

    /**
     * 默认状态文字
     */
    private var normalText = "长按输入语音"

    /**
     * 按下状态文字
     */
    private var pressedText = "松手上传语音"

    /**
     * 默认底色资源
     */
    private var normalBgRes: Int

    /**
     * 按下底色资源
     */
    private var pressedBgRes: Int

    /**
     * 下面是声音布局设置
     **/

    /**
     * 当前声音大小图片
     */
    private var volumeImage: ImageView? = null
    /**
     * 当前声音布局
     */
    private var backgroundLayout: RelativeLayout? = null
    /**
     * 声音布局
     */
    private var dialog: Dialog? = null
    /**
     * 是否在不想发送区域
     */
    private var inCancelArea = false
    /**
     * 按下时的纵坐标
     */
    private var startY = 0

    //构造方法初始化相关参数
    init {
        paint = Paint()
        paint?.isAntiAlias = true
        paint?.textSize = DisplayUtils.sp(context, 20f)
        paint?.color = 0xffffffff.toInt()
        textBounds = Rect()
        normalBgRes = R.drawable.blue_btn_bk
        pressedBgRes = R.drawable.red_btn_bk
        setOnTouchListener(this)
        // The dialog is built once here, and touch handling only shows or dismisses it, so
        // volumeImage and backgroundLayout exist before any touch arrives.
        initDialog()
    }

    private fun drawCenteredText(canvas: Canvas, rect: Rect, text: String) {
        paint?.apply {
            val fm: Paint.FontMetricsInt = fontMetricsInt
            // Centres the text box vertically: with rect 0..120, fm.top -40 and fm.bottom 10, (120
            // - 10 - 40) / 2 = 35, plus 40 gives baseline 75, so the glyphs span 35..85 around the
            // middle at 60.
            val baseline: Int = rect.top + (rect.bottom - rect.top - fm.bottom + fm.top) / 2 - fm.top
            textAlign = Paint.Align.CENTER
            canvas.drawText(text, rect.centerX().toFloat(), baseline.toFloat(), this)
        }
    }

    private fun initDialog() {
        dialog = Dialog(context, R.style.SoundVolumeStyle)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog?.setContentView(R.layout.tt_sound_volume_dialog)
        dialog?.setCanceledOnTouchOutside(false)
        // These casts throw if either id is missing from the dialog layout.
        volumeImage = dialog?.findViewById<View>(R.id.sound_volume_img) as ImageView
        backgroundLayout = dialog?.findViewById<View>(R.id.sound_volume_bk) as RelativeLayout
    }

    private fun vibrate2(context: Context) {
        val vib = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The pattern waits 0 ms and then vibrates for 100 ms.
        vib.vibrate(longArrayOf(0, 100), -1) //-1表示不重复
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textBounds?.let {
            it.set(0, 0, width, height) //根据需求修改
            // Background and label both follow the recording flag, so the postInvalidate after
            // each flag change is what switches the button's look.
            if (!recording) { //默认状态
                setBackgroundResource(normalBgRes)
                drawCenteredText(canvas, it, normalText)
            } else { //按下状态
                setBackgroundResource(pressedBgRes)
                drawCenteredText(canvas, it, pressedText)
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // rawY is in screen coordinates, so later moves are measured from the same origin
                // even if the view shifts.
                startY = event.rawY.toInt()
                inCancelArea = false
                // A second ACTION_DOWN while already recording does not restart the session or
                // call onRecordStart again.
                if (!recording) {
                    //开始录音
                    recording = true
                    postInvalidate()
                    if (callback != null) {
                        //开始录音
                        callback?.onRecordStart()
                        volumeImage?.setImageResource(R.drawable.sound_volume_01)
                        volumeImage?.visibility = View.VISIBLE
                        backgroundLayout?.setBackgroundResource(R.drawable.sound_volume_default_bk)
                        dialog?.show()
                        //震动效果
                        vibrate2(context)
                    }
                }
                // Returning true on down keeps the rest of the gesture coming to this listener.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (recording && callback != null) {
                    val curY = event.rawY.toInt()
                    // A drag upward by at least the button's own height enters the cancel area.
                    // With height 120 and a press at y 900, y 780 or above cancels.
                    if (startY - curY < height) {
                        // inCancelArea flips only when the finger crosses the threshold, so the
                        // dialog background is reset once per crossing rather than on every move
                        // event.
                        if (inCancelArea) {
                            inCancelArea = false
                            backgroundLayout?.setBackgroundResource(R.drawable.sound_volume_default_bk)
                        }
                    } else {
                        if (!inCancelArea) {
                            inCancelArea = true
                            //提示松开手指，取消录音
                            backgroundLayout?.setBackgroundResource(R.drawable.sound_volume_cancel_bk)
                        }
                    }
                }
                return true
            }
            // ACTION_CANCEL ends recording and cancels sending if the gesture is taken away.
            MotionEvent.ACTION_CANCEL -> {
                if (recording) {
                    recording = false
                    postInvalidate()
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                    // This path reports a cancel without checking the finger position.
                    callback?.onRecordCancel()
                }
            }
            MotionEvent.ACTION_UP -> {
                if (recording) {
                    recording = false
                    postInvalidate()
                    if (callback != null) {
                        //结束
                        val curY = event.rawY.toInt()
                        // This uses the same threshold as ACTION_MOVE. With height 120 and a start
                        // at 900, a release at 800 sends, since the difference is 100, and a
                        // release at 780 cancels, since the difference is 120.
                        if (startY - curY < height) {
                            if (dialog?.isShowing == true) {
                                dialog?.dismiss()
                            }
                            //发送
                            callback?.onRecordSend()
                        } else {
                            if (dialog?.isShowing == true) {
                                dialog?.dismiss()
                            }
                            callback?.onRecordCancel()
                        }
                    }
                }
            }
        }
        // Every event is consumed, so the View's own onTouchEvent never runs for these touches.
        return true
    }
    /**
     * 设置长按录音回调
     */
    fun setCallback(callback: RecordCallback?) {
        // Passing null stops the dialog, the vibration and all reports for later presses.
        this.callback = callback
    }

    /**
     * 长按录音回调接口
     */
    interface RecordCallback {
        /**
         * 录音开始
         */
        fun onRecordStart()

        /**
         * 录音结束，需要发送
         */
        fun onRecordSend()

        /**
         * 录音结束，取消发送
         */
        fun onRecordCancel()
    }

    fun setVolume(volume: Int){
        // Maps the volume to one of seven images by range. For example, 500 picks image 02, 5000
        // picks image 05 and 30000 picks image 07.
        if (volume < 200.0) {
            volumeImage?.setImageResource(R.drawable.sound_volume_01)
        } else if (volume > 200.0 && volume < 600) {
            volumeImage?.setImageResource(R.drawable.sound_volume_02)
        } else if (volume > 600.0 && volume < 1200) {
            volumeImage?.setImageResource(R.drawable.sound_volume_03)
        } else if (volume > 1200.0 && volume < 2400) {
            volumeImage?.setImageResource(R.drawable.sound_volume_04)
        } else if (volume > 2400.0 && volume < 10000) {
            volumeImage?.setImageResource(R.drawable.sound_volume_05)
        } else if (volume > 10000.0 && volume < 28000) {
            volumeImage?.setImageResource(R.drawable.sound_volume_06)
        } else if (volume > 28000.0) {
            volumeImage?.setImageResource(R.drawable.sound_volume_07)
        }
    }
}
