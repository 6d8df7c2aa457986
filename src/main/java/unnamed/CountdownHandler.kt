package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * A Handler that hands each message it receives to a callback: to a MessageCallback on the main
 * thread, or to a function on the given looper. Posted runnables run by themselves as usual.
 */
class CountdownHandler(looper: Looper, private val onMessage: (Message) -> kotlin.Unit) : Handler(looper) {

    constructor(callback: MessageCallback) : this(Looper.getMainLooper(), { callback.handleMsg(it) })

    override fun handleMessage(msg: Message) {
        onMessage(msg)
    }

    interface MessageCallback {
        fun handleMsg(msg: Message)
    }
}
