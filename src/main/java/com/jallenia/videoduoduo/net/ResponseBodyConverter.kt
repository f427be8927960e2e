/*
 * Turns a Retrofit response body into T: it first tries to AES-decrypt the whole text with
 * DouyinConfig.requestKey, then parses the resulting JSON through the Gson adapter.
 */
package com.jallenia.videoduoduo.net

import android.text.TextUtils
import com.jallenia.videoduoduo.util.LogUtil
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException
import java.io.StringReader
import com.jallenia.videoduoduo.util.DouyinConfig

class ResponseBodyConverter<T>(val gson: Gson, val adapter: TypeAdapter<T>) :
    Converter<ResponseBody, T> {
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        // Reads the whole body once, so it can't be read again.
        var response= value.string()
        // Decrypted text replaces the raw body; on failure the raw body is parsed
        try {
            var result= AesCipher.decrypt(response, DouyinConfig.requestKey)
            // An empty result or a thrown exception keeps the raw text, so plain JSON still
            // parses.
            if (!TextUtils.isEmpty(result)){
                response=result
            }
            LogUtil.log("RetrofitFactory","解析："+result)
        }catch (e:Exception){

        }
        val jsonReader = gson.newJsonReader(StringReader(response))
        try {
            return adapter.read(jsonReader)
        } finally {
            value.close()
            jsonReader.close()
        }
    }
}
