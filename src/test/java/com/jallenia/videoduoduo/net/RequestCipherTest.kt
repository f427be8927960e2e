package com.jallenia.videoduoduo.net

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jallenia.videoduoduo.util.DouyinConfig
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestCipherTest {
    private val key = DouyinConfig.requestKey

    /** Sends a form through RequestInterceptor; the server's answer echoes the encrypted JSON sent. */
    private fun roundTrip(path: String): JsonObject {
        val client = OkHttpClient.Builder().addInterceptor(RequestInterceptor()).addInterceptor { chain ->
            val sent = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(AesCipher.encrypt(sent, key).toResponseBody()).build()
        }.build()
        val form = FormBody.Builder().add("type", "1").add("doublePointSecret", "s1").build()
        val body = client.newCall(Request.Builder().url("http://backend.test/$path").post(form).build()).execute().body!!
        return ResponseBodyConverter(Gson(), Gson().getAdapter(JsonObject::class.java)).convert(body)
    }

    @Test
    fun fieldsAreEncryptedExceptTheExemptOnes() {
        val sent = roundTrip("sign/signIn")
        assertEquals("1", AesCipher.decrypt(sent["type"].asString, key))
        assertEquals("s1", sent["doublePointSecret"].asString)
        assertEquals(DouyinConfig.projectId, sent["projectId"].asString)
    }

    @Test
    fun exemptPathsSendPlainAndWithdrawalsEncryptAll() {
        assertEquals("1", roundTrip("v4/point/receiveDailyTaskPoint")["type"].asString)
        assertEquals("s1", AesCipher.decrypt(roundTrip("withdraw/submit")["doublePointSecret"].asString, key))
    }
}
