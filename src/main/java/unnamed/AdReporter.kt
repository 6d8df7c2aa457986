package unnamed

import com.garrilix.common.app.AppContext

/**
 * Reports one ad event of a reward video: its network slot id, network name, ad kind, event type
 * ("1" show, "2" click, "3" reward), eCPM, the module it was shown for and the request id.
 */
class AdReporter {

    fun report(
        ritId: String?,
        platformName: String?,
        adType: String?,
        reportType: String?,
        preEcpm: String?,
        moduleType: String?,
        requestId: String?
    ) {
        EventTracker.onEvent(AppContext, "ad_report", ritId, platformName, adType, reportType, preEcpm, moduleType, requestId)
    }
}
