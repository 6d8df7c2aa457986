package unnamed

/**
 * 切面：红包雨任务列表点击次数（每天上报一次）。织入的 onCreate 自己执行各步，这里只给出切面实例
 */
class RedTaskTrackerAspect private constructor() {
    companion object {
        private val instance = RedTaskTrackerAspect()

        @JvmStatic
        fun aspectOf(): RedTaskTrackerAspect = instance
    }
}
