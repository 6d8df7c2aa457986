package unnamed

/**
 * 答题页引导结束后发出：refresh 为 true 时答题页重新拉取题目
 */
class RefreshEvent(val refresh: Boolean)
