/*
 * Rewrites outgoing POST form requests as JSON requests. Each form field is copied into a map, and
 * most values are encrypted with AesCipher under DouyinConfig.requestKey. The stored token and the
 * fixed client fields are then added, and the map is sent as the JSON body. All other requests
 * pass through unchanged.
 */
package com.jallenia.videoduoduo.net

import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.MMKVUtil
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import com.jallenia.videoduoduo.util.DouyinConfig

class RequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var newRequest = request

        // POST form bodies are re-sent as a JSON body with the common parameters added
        val requestBody = request.body
        // Only POSTs with a FormBody are rewritten; GETs and JSON or multipart POSTs are passed on
        // as they are.
        if ("POST" == request.method && requestBody is FormBody) {
            val builder = FormBody.Builder()
            // Keyed by field name, so a form name that repeats keeps only its last value.
            val map = HashMap<String, String>()
            for (i in 0 until requestBody.size) {
                val url =  request.url.toUrl().toString()

                // Fields named doublePointSecret or errorMsg, and all fields on the listed URLs,
                // skip encryption. On any other URL, page=1 would be stored as the encrypted text
                // of 1.
                if (requestBody.encodedName(i) == "doublePointSecret" || requestBody.encodedName(
                        i
                    ) == "errorMsg" || url.contains("report-api.service.example") || url.contains(
                        "v4/point/receiveDailyTaskPoint"
                    ) || url.contains("v4/point/dailyTaskPoint") || url.contains(
                        "v4/point/getEarnPointInfo"
                    ) || url.contains("prize/getPrizePoint") || url.contains("prize/addVideoRecord")
                ) {
                    // Both branches encrypt on a withdraw/submit URL, so every field on that URL
                    // ends up encrypted.
                    if (url.contains("withdraw/submit")){
                        map[requestBody.encodedName(i)] =
                            AesCipher.encrypt(
                                requestBody.value(i),
                                DouyinConfig.requestKey
                            )
                    }else{
                        map[requestBody.encodedName(i)] = requestBody.value(i)
                    }
                } else {

                    map[requestBody.encodedName(i)] =
                        AesCipher.encrypt(requestBody.value(i), DouyinConfig.requestKey)
                }
                builder.add(requestBody.name(i), requestBody.value(i))
            }

            // The token defaults to empty. These keys are added after the form fields, so a form
            // field with the same name is overwritten.
            val token = MMKVUtil.get("token", "") as String
            map["token"] = token

            val version = DouyinConfig.sdkVersion
            map["version"] = version

            val channel = DouyinConfig.channel
            map["channel"] = channel

            val appClient = DouyinConfig.appClient
            map["appClient"] = appClient

            val projectId = DouyinConfig.projectId
            map["projectId"] = projectId


            LogUtil.log("token--------->***")
            LogUtil.log("version--------->$version")
            LogUtil.log("channel--------->$channel")
            LogUtil.log("appClient--------->$appClient")
            LogUtil.log("projectId--------->$projectId")
            LogUtil.log("cqw--------->${Gson().toJson(map - "token")}")

            val requestBody = Gson().toJson(map)
                .toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
            // The JSON media type replaces the form content type along with the body.
            newRequest = request.newBuilder().post(requestBody).build()
        }

        return chain.proceed(newRequest)
    }
}
