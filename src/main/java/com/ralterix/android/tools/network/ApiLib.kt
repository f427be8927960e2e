/*
 * Defines the tools server's four form-POST endpoints and the lazily built Retrofit client that
 * getApiLib returns. An interceptor appends the identity from Tools to every request as query
 * parameters. Tools.init must therefore run before the first call; it also sets Tools.context,
 * which the asset read needs.
 */
package com.ralterix.android.tools.network

import com.ralterix.android.tools.common.Tools
import com.ralterix.android.tools.network.model.IpModel
import com.ralterix.android.tools.network.model.JokeModel
import com.ralterix.android.tools.network.model.PhoneNumberModel
import com.ralterix.android.tools.network.model.RedEnvelopeModel
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.Properties

/** The tools library's server; every request also carries the identity the host gave Tools.init. */
interface ApiLib {
    /**
     * params become form fields while the identity goes in the URL's query; every answer arrives
     * wrapped in BaseResponse.
     */
    @FormUrlEncoded
    @POST("tools/ip/city")
    suspend fun ipGetCity(@FieldMap params: HashMap<String, String>): BaseResponse<IpModel>

    @FormUrlEncoded
    @POST("tools/mobile/info")
    suspend fun getMobileInfo(@FieldMap params: HashMap<String, String>): BaseResponse<PhoneNumberModel>

    @FormUrlEncoded
    @POST("tools/joke")
    suspend fun getJoke(@FieldMap params: HashMap<String, String>): BaseResponse<JokeModel>

    @FormUrlEncoded
    @POST("tools/redEnvelope/receive")
    suspend fun receiveRedEnvelope(@FieldMap params: HashMap<String, String>): BaseResponse<RedEnvelopeModel>
}

/**
 * Built on first use from assets tools.properties; a "toolsUrl" system property, set by the start
 * command and the tests to the running stand-in, wins over it.
 */
private val service: ApiLib by lazy {
    // The system property is checked first, and tools.properties is opened only when the property
    // is absent.
    val url = System.getProperty("toolsUrl")
        ?: Properties().apply { Tools.context.assets.open("tools.properties").use { load(it) } }.getProperty("toolsUrl")
    // Retrofit requires the base URL to end in "/" so that relative paths like tools/joke resolve
    // under it.
    Retrofit.Builder()
        .baseUrl(url)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val identity = chain.request().url.newBuilder()
                .addQueryParameter("token", Tools.token)
                .addQueryParameter("version", Tools.version)
                .addQueryParameter("channel", Tools.channel)
                .addQueryParameter("projectId", Tools.projectId)
                .addQueryParameter("appClient", Tools.appClient)
                .build()
            // The Tools fields are read on each request, so changes made after the client is built
            // still apply.
            chain.proceed(chain.request().newBuilder().url(identity).build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiLib::class.java)
}

/**
 * Returns the one shared instance; the first call builds it.
 */
fun getApiLib(): ApiLib = service
