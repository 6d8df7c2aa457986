package unnamed

import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.walk.home.view.HomeStepView

/**
 * The older home view's user info in the form the newer task rows read: its step count.
 */
object HomeUserInfoHelper {
    @JvmStatic
    fun getNewUserInfo(view: HomeStepView): NewHomeMainUserInfo? {
        val info = view.userInfo ?: return null
        return NewHomeMainUserInfo().apply { stepSum = info.stepSum }
    }
}
