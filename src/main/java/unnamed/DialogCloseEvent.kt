package unnamed

/**
 * 弹窗（DialogFragment）关闭时发出：tag 是弹窗的标签，result 是它交回的结果，没有结果时为 null
 */
class DialogCloseEvent(val tag: String?, val result: Any?)
