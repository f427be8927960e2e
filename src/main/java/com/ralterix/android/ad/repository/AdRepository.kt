/*
 * Declares the ad layer's calls to its report server. Each suspend call returns one NetworkResult:
 * Success with a bean, or Error with the server's code or -1. The two switch loads instead return
 * a Flow of results. Beans such as AdConfigBean, ReportBehaviorBean and AdLoopPlayBean have save
 * methods that copy their values into AdConfigCache.
 */
package com.ralterix.android.ad.repository

import com.ralterix.android.ad.network.NetworkResult
import com.ralterix.android.ad.repository.model.AdConfigBean
import com.ralterix.android.ad.repository.model.AdLoopPlayBean
import com.ralterix.android.ad.repository.model.BlackBean
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.repository.model.InsertBean
import com.ralterix.android.ad.repository.model.ReportBehaviorBean
import com.ralterix.android.ad.repository.model.SplashBean
import com.ralterix.android.ad.repository.model.VideoBean
import kotlinx.coroutines.flow.Flow

/**
 * The ad layer's calls to its report server: switches, the ads it serves itself, and reports.
 */
interface AdRepository {
    suspend fun updateBlackId(): NetworkResult<BlackBean>
    suspend fun reportSysInfo(): NetworkResult<*>
    /**
     * Takes the device's oaid, the value AdLocalCache keeps; the V4 form below takes no argument.
     */
    fun loadAdSwitchV5(oaid: String): Flow<NetworkResult<AdConfigBean>>
    fun loadAdSwitchV4(): Flow<NetworkResult<AdConfigBean>>
    /**
     * ReportBehaviorBean.save stores the returned totals as AdConfigCache.activeCpm and accessCpm.
     */
    suspend fun launchApp(oaid: String): NetworkResult<ReportBehaviorBean>
    suspend fun loadRandomVideo(): NetworkResult<VideoBean>
    suspend fun loadRandomInsert(): NetworkResult<InsertBean>
    suspend fun loadRandomSplash(): NetworkResult<SplashBean>
    suspend fun loadRandomFeed(): NetworkResult<FeedBean>
    suspend fun loadAdLoopConfig(): NetworkResult<AdLoopPlayBean>
    suspend fun reportReactive(): NetworkResult<*>
    suspend fun reportActive(): NetworkResult<*>
    suspend fun reportAccessCpm(): NetworkResult<*>
    /**
     * ReportHelper gives each position a string code, with REWARD_VIDEO as "2".
     */
    suspend fun reportCpm(
        cpm: Int,
        adPositionType: ReportHelper.AdPositionType,
        platformId: String
    ): NetworkResult<*>
    /**
     * eventType has an Int code, SHOW 1 through ERROR 4, while adPosition has a String one.
     */
    suspend fun reportAdEvent(
        cpm: Int,
        eventType: ReportHelper.AdEventType,
        adPosition: ReportHelper.AdPositionType,
        requestId: String,
        platformId: String,
        errorCode: String,
    ): NetworkResult<*>
}
