/*
 * Implements AdRepository by building a parameter map for each request and handing it, with an
 * optional transform, to NetworkHelper, which drives the Retrofit AdService built here. All shared
 * state lives in AdLocalCache and AdConfigCache: the requests read oaid, businessId and totalCpm
 * from them, and several transforms write back flags, timestamps or the blacklist state. The
 * service is created lazily on first use, so AdSdk.options.adSettings.reportUrl must be set before
 * any method here is called. The device signals are gathered each time a config load builds its
 * map, and by reportSysInfo only until its transform has run.
 */
package com.ralterix.android.ad.repository.impl

import android.util.Log
import androidx.annotation.RestrictTo
import com.jallenia.videoduoduo.util.digit
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.network.NetworkHelper
import com.ralterix.android.ad.network.NetworkInterceptor
import com.ralterix.android.ad.network.NetworkResult
import com.ralterix.android.ad.network.HeaderInterceptor
import com.ralterix.android.ad.repository.AdRepository
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.ad.repository.model.AdConfigBean
import com.ralterix.android.ad.repository.model.AdLoopPlayBean
import com.ralterix.android.ad.repository.model.BlackBean
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.repository.model.InsertBean
import com.ralterix.android.ad.repository.model.ReportBehaviorBean
import com.ralterix.android.ad.repository.model.SplashBean
import com.ralterix.android.ad.repository.model.VideoBean
import com.ralterix.android.sysinfo.CpuDataNativeProvider
import converter.ResponseConverterFactory
import deviceinfo.BatteryHelper
import deviceinfo.DeviceChecker
import kotlinx.coroutines.flow.Flow
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.internal.tls.OkHostnameVerifier
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import service.AdService
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Holds no state of its own except adService; everything persisted between calls goes through the
 * two caches, so behaviour depends on what earlier calls wrote there.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class AdRepositoryImpl : AdRepository {
    /**
     * The Kotlin lazy default is synchronized, so the client and service are built once, by
     * whichever call first touches adService. reportUrl is read at that moment, and later changes
     * to it are ignored. Retrofit rejects a base URL whose path does not end in '/'.
     */
    private val adService: AdService by lazy {
        // The platform's trusted certificates check the report server.
        val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }.trustManagers
        // Passing null key managers means no client certificate is presented. The trust managers
        // are the platform defaults obtained above.
        val sslContext = SSLContext.getInstance("TLS").apply {
            init(null, trustManagers, SecureRandom())
        }
        val sslSocketFactory = sslContext.socketFactory
        // OkHttp needs the trust manager that matches the socket factory, so the first default one
        // is reused here.
        val trustManager = trustManagers[0] as X509TrustManager

        // Application interceptors run in the order added, so HeaderInterceptor runs before the
        // logging interceptor, and the logging sees its headers. NetworkInterceptor sits at the
        // network layer, after both. The pool keeps up to 10 idle connections, each for at most 5
        // minutes.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(10, 5, TimeUnit.MINUTES))
            .sslSocketFactory(sslSocketFactory, trustManager)
            .hostnameVerifier(OkHostnameVerifier)
            .addInterceptor(HeaderInterceptor())
            .addNetworkInterceptor(NetworkInterceptor())
            .addInterceptor(HttpLoggingInterceptor { message -> Log.d("OkHttp", message) }.apply {
                // BODY writes full request and response bodies to Logcat under the tag OkHttp,
                // including the oaid and device fields sent by the methods below.
                level = HttpLoggingInterceptor.Level.BODY
            })
            .build()
        // ResponseConverterFactory is the only converter registered, so every AdService response
        // is parsed by it.
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(AdSdk.options.adSettings.reportUrl)
            .addConverterFactory(ResponseConverterFactory())
            .build()
            .create(AdService::class.java)
    }

    // 上报当前黑名单状态
    override suspend fun updateBlackId(): NetworkResult<BlackBean> {
        // The local isBlack flag is sent as "1" or "0", and the transform then overwrites it with
        // the server's value. A response isBlack of "1" sets true, and any other value sets false.
        return NetworkHelper.request(
            block = {
                val map = HashMap<String, Any?>().apply {
                    this["oaid"] = AdLocalCache.oaid
                    this["businessId"] = AdConfigCache.businessId
                    this["blackType"] = AdConfigCache.blackType
                    this["isBlack"] = if (AdConfigCache.isBlack) "1" else "0"
                }
                adService.updateBlackId(map)
            },
            transform = {
                val blackBean = it.data
                AdConfigCache.isBlack = blackBean.isBlack == "1"
            }
        )
    }

    /**
     * The result type is a star projection because callers only need success or failure. The
     * transform is what sets sysInfoReported.
     */
    override suspend fun reportSysInfo(): NetworkResult<*> {
        return NetworkHelper.request(
            block = {
                val map = buildMap<String, Any?> {
                    this["oaid"] = AdLocalCache.oaid
                    this["businessId"] = AdConfigCache.businessId
                    // Once sysInfoReported is true, the map holds only oaid and businessId, so the
                    // device signals go out only until a transform has marked them reported.
                    if (!AdLocalCache.sysInfoReported) {
                        val cpuName = CpuDataNativeProvider.getCpuName()
                        this["cpuName"] = cpuName
                        this["isRooted"] = DeviceChecker.isRooted().digit
                        // The charging state is read once, so isCharging and chargingType come
                        // from the same snapshot.
                        val isCharging = BatteryHelper.getChargingState(AdSdk.getContext())
                        this["isCharging"] = isCharging.isCharging.digit
                        this["chargingType"] = isCharging.chargingType.toString()
                        this["adbEnabled"] = DeviceChecker.isAdbEnabled(AdSdk.getContext()).digit
                        this["hasSimCard"] = DeviceChecker.hasSimCard(AdSdk.getContext()).digit
                        this["hasVpn"] = DeviceChecker.hasVpn(AdSdk.getContext()).digit
                        this["hasProxy"] = DeviceChecker.hasProxy(AdSdk.getContext()).digit
                    }
                }
                adService.reportSysInfo(map)
            },
            transform = {
                AdLocalCache.sysInfoReported = true
            }
        )
    }

    /**
     * Same fields as loadAdSwitchV4, except that oaid comes from the caller instead of
     * AdLocalCache. The map is built inside the block, so the signals are read each time
     * NetworkHelper invokes it, not when this method is called.
     */
    override fun loadAdSwitchV5(oaid: String): Flow<NetworkResult<AdConfigBean>> {
        return NetworkHelper.flow(
            block = {
                val map = buildMap<String, Any?> {
                    this["oaid"] = oaid
                    this["businessId"] = AdConfigCache.businessId
                    val cpuName = CpuDataNativeProvider.getCpuName()
                    this["cpuName"] = cpuName
                    this["isRooted"] = DeviceChecker.isRooted().digit
                    val isCharging = BatteryHelper.getChargingState(AdSdk.getContext())
                    this["isCharging"] = isCharging.isCharging.digit
                    this["chargingType"] = isCharging.chargingType.toString()
                    this["adbEnabled"] = DeviceChecker.isAdbEnabled(AdSdk.getContext()).digit
                    this["hasSimCard"] = DeviceChecker.hasSimCard(AdSdk.getContext()).digit
                    this["hasVpn"] = DeviceChecker.hasVpn(AdSdk.getContext()).digit
                    this["hasProxy"] = DeviceChecker.hasProxy(AdSdk.getContext()).digit
                }
                adService.loadAdSwitchV5(map)
            },
            transform = {
                it.data.save()
            }
        )
    }

    /**
     * Uses the cached oaid, so AdLocalCache.oaid should be filled before this runs.
     */
    override fun loadAdSwitchV4(): Flow<NetworkResult<AdConfigBean>> {
        return NetworkHelper.flow(
            block = {
                val map = buildMap<String, Any?> {
                    this["oaid"] = AdLocalCache.oaid
                    this["businessId"] = AdConfigCache.businessId
                    val cpuName = CpuDataNativeProvider.getCpuName()
                    this["cpuName"] = cpuName
                    this["isRooted"] = DeviceChecker.isRooted().digit
                    val isCharging = BatteryHelper.getChargingState(AdSdk.getContext())
                    this["isCharging"] = isCharging.isCharging.digit
                    this["chargingType"] = isCharging.chargingType.toString()
                    this["adbEnabled"] = DeviceChecker.isAdbEnabled(AdSdk.getContext()).digit
                    this["hasSimCard"] = DeviceChecker.hasSimCard(AdSdk.getContext()).digit
                    this["hasVpn"] = DeviceChecker.hasVpn(AdSdk.getContext()).digit
                    this["hasProxy"] = DeviceChecker.hasProxy(AdSdk.getContext()).digit
                }
                adService.loadAdSwitchV4(map)
            },
            transform = {
                it.data.save()
            }
        )
    }

    /**
     * totalCpm is sent as text. For example, a cached value of 120 goes out as "120".
     */
    override suspend fun launchApp(oaid: String): NetworkResult<ReportBehaviorBean> {
        return NetworkHelper.request(
            block = {
                val params = hashMapOf(
                    "oaid" to oaid,
                    "totalCpm" to AdLocalCache.totalCpm.toString()
                )
                adService.launchApp(params)
            },
            transform = {
                it.data.save()
            }
        )
    }

    /**
     * Sends an empty parameter map and passes no transform, so nothing is cached. The same applies
     * to the other loadRandom methods below.
     */
    override suspend fun loadRandomVideo(): NetworkResult<VideoBean> {
        return NetworkHelper.request(
            block = {
                val params = hashMapOf<String, Any?>()
                adService.loadRandomVideo(params)
            }
        )
    }

    override suspend fun loadRandomInsert(): NetworkResult<InsertBean> {
        return NetworkHelper.request(
            block = {
                val params = hashMapOf<String, Any?>()
                adService.loadRandomInsert(params)
            }
        )
    }

    override suspend fun loadRandomSplash(): NetworkResult<SplashBean> {
        return NetworkHelper.request(
            block = {
                val params = hashMapOf<String, Any?>()
                adService.loadRandomSplash(params)
            }
        )
    }

    override suspend fun loadRandomFeed(): NetworkResult<FeedBean> {
        return NetworkHelper.request(
            block = {
                val params = hashMapOf<String, Any?>()
                adService.loadRandomFeed(params)
            }
        )
    }

    /**
     * Also sends an empty map, but unlike the loadRandom methods its transform calls save() on the
     * response data.
     */
    override suspend fun loadAdLoopConfig(): NetworkResult<AdLoopPlayBean> {
        return NetworkHelper.request(
            block = {
                val map = hashMapOf<String, Any?>()
                adService.loadAdLoopConfig(map)
            },
            transform = {
                it.data.save()
            }
        )
    }

    /**
     * reportReactive, reportActive and reportAccessCpm all call reportEvent. They differ only in
     * the eventType string ("3", "2" and "4" respectively) and in which cache flag their transform
     * sets.
     */
    override suspend fun reportReactive(): NetworkResult<*> {
        return NetworkHelper.request(
            block = {
                val params = hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "eventType" to "3",
                    "totalCpm" to AdLocalCache.totalCpm.toString()
                )
                adService.reportEvent(params)
            },
            transform = {
                AdLocalCache.reActiveReported = true
            }
        )
    }

    /**
     * Besides setting activeReported, the transform schedules reActiveReportTime one calendar day
     * ahead.
     */
    override suspend fun reportActive(): NetworkResult<*> {
        return NetworkHelper.request(
            block = {
                val params = hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "eventType" to "2",
                    "totalCpm" to AdLocalCache.totalCpm.toString()
                )
                adService.reportEvent(params)
            },
            transform = {
                AdLocalCache.activeReported = true
                AdLocalCache.reActiveReportTime = System.currentTimeMillis().let { timeMillis ->
                    Calendar.getInstance().apply {
                        // The calendar is pinned to the single captured timestamp, in the default
                        // time zone.
                        timeInMillis = timeMillis
                    }.apply {
                        // Adding one DATE keeps the local wall-clock time. For example, an
                        // activation at 10:00 gives 10:00 the next day, even across a DST change,
                        // when that span is 23 or 25 hours.
                        add(Calendar.DATE, 1)
                    }.timeInMillis
                }
            }
        )
    }

    override suspend fun reportAccessCpm(): NetworkResult<*> {
        return NetworkHelper.request(
            block = {
                val params = hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "eventType" to "4",
                    "totalCpm" to AdLocalCache.totalCpm.toString()
                )
                adService.reportEvent(params)
            },
            transform = {
                AdLocalCache.accessCpmReported = true
            }
        )
    }

    /**
     * customerId is always "0" here. The transform is empty, so a successful report changes no
     * cache.
     */
    override suspend fun reportCpm(
        cpm: Int,
        adPositionType: ReportHelper.AdPositionType,
        platformId: String
    ): NetworkResult<*> {
        return NetworkHelper.request(
            block = {
                val oaid = AdLocalCache.oaid
                val params = hashMapOf(
                    "oaid" to oaid,
                    "customerId" to "0",
                    "cpm" to cpm.toString(),
                    "adNetworkPlatformId" to platformId,
                    "adPosition" to adPositionType.value,
                )
                adService.reportCpm(params)
            },
            transform = {
            }
        )
    }

    /**
     * eventType.value is converted with toString, while adPosition.value goes in as it is.
     * errorCode and requestId are passed through unchanged, and no transform is given.
     */
    override suspend fun reportAdEvent(
        cpm: Int,
        eventType: ReportHelper.AdEventType,
        adPosition: ReportHelper.AdPositionType,
        requestId: String,
        platformId: String,
        errorCode: String,
    ): NetworkResult<*> {
        return NetworkHelper.request(
            block = {
                val oaid = AdLocalCache.oaid
                val params = hashMapOf(
                    "oaid" to oaid,
                    "customerId" to "0",
                    "cpm" to cpm.toString(),
                    "adNetworkPlatformId" to platformId,
                    "adPosition" to adPosition.value,
                    "eventType" to eventType.value.toString(),
                    "requestId" to requestId,
                    "errorCode" to errorCode  // 广告错误码
                )
                adService.reportAdEvent(params)
            }
        )
    }
}
