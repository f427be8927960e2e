package com.jallenia.videoduoduo.net

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jallenia.videoduoduo.util.DouyinConfig
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * The app's server, built on first use from the host setting (assets host.properties). A "host"
 * system property, set by the start command and the tests to the running stand-in, wins over it.
 */
val api: ApiService by lazy {
    Retrofit.Builder()
        .baseUrl(System.getProperty("host") ?: DouyinConfig.host)
        .client(OkHttpClient.Builder().addInterceptor(RequestInterceptor()).build())
        .addConverterFactory(DecryptingConverterFactory(Gson()))
        .build()
        .create(ApiService::class.java)
}

/**
 * Answers are encrypted envelopes: each is decrypted by ResponseBodyConverter, then read by Gson.
 */
private class DecryptingConverterFactory(val gson: Gson) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> = ResponseBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
}
