package adconfig

import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.repository.ReportHelper.AdEventType
import com.ralterix.android.ad.repository.ReportHelper.AdPositionType
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Reports what the ads did to the report server. A shown ad also adds its cpm to the device's
 * total, which the server's thresholds turn into the active / access-cpm reports.
 */
class AdTracker {
    fun track(event: AdEventType, position: AdPositionType, cpm: Int = 0) {
        AdSdk.scope.launch {
            val repository = AdSdk.repository
            repository.reportAdEvent(cpm, event, position, UUID.randomUUID().toString(), PLATFORM, "")
            if (event != AdEventType.SHOW) return@launch
            AdLocalCache.totalCpm += cpm
            repository.reportCpm(cpm, position, PLATFORM)
            val total = AdLocalCache.totalCpm
            if (!AdLocalCache.activeReported && total >= AdConfigCache.activeCpm) {
                repository.reportActive()
            } else if (AdLocalCache.activeReported && !AdLocalCache.reActiveReported &&
                System.currentTimeMillis() >= AdLocalCache.reActiveReportTime
            ) {
                repository.reportReactive()
            }
            if (!AdLocalCache.accessCpmReported && total >= AdConfigCache.accessCpm) {
                repository.reportAccessCpm()
            }
        }
    }

    companion object {
        /** The ads the report server serves itself count as this platform. */
        const val PLATFORM = "local"
    }
}
