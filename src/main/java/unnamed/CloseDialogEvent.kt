package unnamed

/**
 * Posted on the EventBus when a dialog page closes: tag names the page, payload is what it hands
 * back (null when it was only dismissed).
 */
class CloseDialogEvent(val tag: String?, val payload: Any? = null) {
    val dialogTag: String? get() = tag
    val result: Any? get() = payload
}
