package unnamed

/**
 * 切面：提现页点击次数（每天上报一次）。织入的 onCreate 自己执行各步，这里只给出切面实例
 */
class WithdrawTrackerAspect private constructor() {
    companion object {
        private val instance = WithdrawTrackerAspect()

        @JvmStatic
        fun aspectOf(): WithdrawTrackerAspect = instance
    }
}
