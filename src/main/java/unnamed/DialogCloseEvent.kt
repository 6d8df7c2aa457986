package unnamed

/** 弹窗关闭事件的另一个名字：与 CloseDialogEvent 是同一个事件，发出和订阅的两边都能收到 */
typealias DialogCloseEvent = CloseDialogEvent
