/*
 * Retrofit interface of the ad report server: each suspend method posts a parameter map and
 * returns the server's AdResponse wrapper, typed per endpoint to its bean. The calls cover
 * blacklist updates, system info, ad switch config, a random ad per format (video, insert, splash,
 * feed), loop-play config, and event, CPM and ad-event reports.
 */
package service

import com.ralterix.android.ad.network.AdResponse
import com.ralterix.android.ad.repository.model.AdConfigBean
import com.ralterix.android.ad.repository.model.AdLoopPlayBean
import com.ralterix.android.ad.repository.model.BlackBean
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.repository.model.InsertBean
import com.ralterix.android.ad.repository.model.ReportBehaviorBean
import com.ralterix.android.ad.repository.model.SplashBean
import com.ralterix.android.ad.repository.model.VideoBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The ad report server's API; every call posts its parameters as a JSON object.
 */
@JvmSuppressWildcards
interface AdService {
    @POST("ad/black")
    suspend fun updateBlackId(@Body params: Map<String, Any?>): AdResponse<BlackBean>

    /**
     * Endpoints typed Any? expect no particular data back; Gson fills in whatever the server
     * sends.
     */
    @POST("ad/sysInfo")
    suspend fun reportSysInfo(@Body params: Map<String, Any?>): AdResponse<Any?>

    /**
     * The v5 and v4 switch calls return the same AdConfigBean and differ only in the path posted
     * to.
     */
    @POST("ad/switch/v5")
    suspend fun loadAdSwitchV5(@Body params: Map<String, Any?>): AdResponse<AdConfigBean>

    @POST("ad/switch/v4")
    suspend fun loadAdSwitchV4(@Body params: Map<String, Any?>): AdResponse<AdConfigBean>

    @POST("ad/launch")
    suspend fun launchApp(@Body params: Map<String, Any?>): AdResponse<ReportBehaviorBean>

    @POST("ad/random/video")
    suspend fun loadRandomVideo(@Body params: Map<String, Any?>): AdResponse<VideoBean>

    @POST("ad/random/insert")
    suspend fun loadRandomInsert(@Body params: Map<String, Any?>): AdResponse<InsertBean>

    @POST("ad/random/splash")
    suspend fun loadRandomSplash(@Body params: Map<String, Any?>): AdResponse<SplashBean>

    @POST("ad/random/feed")
    suspend fun loadRandomFeed(@Body params: Map<String, Any?>): AdResponse<FeedBean>

    @POST("ad/loop")
    suspend fun loadAdLoopConfig(@Body params: Map<String, Any?>): AdResponse<AdLoopPlayBean>

    /** eventType 2 = active, 3 = active again, 4 = access cpm reached. */
    @POST("ad/event")
    suspend fun reportEvent(@Body params: Map<String, Any?>): AdResponse<Any?>

    @POST("ad/cpm")
    suspend fun reportCpm(@Body params: Map<String, Any?>): AdResponse<Any?>

    @POST("ad/adEvent")
    suspend fun reportAdEvent(@Body params: Map<String, Any?>): AdResponse<Any?>
}
