/*
 * Retrofit converter factory that parses every response body as JSON into the declared type and
 * writes every request body as a UTF-8 JSON document, both through one Gson instance. It returns a
 * converter for any type, so among several factories Retrofit uses it wherever it comes first.
 */
package converter

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Plain JSON both ways for the ad report server (it does not use the app backend's cipher).
 */
class ResponseConverterFactory(private val gson: Gson = Gson()) : Converter.Factory() {
    /**
     * use closes the body once parsing ends, even if Gson throws.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
        body.use { gson.fromJson(it.charStream(), type) }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> = Converter<Any?, RequestBody> { value ->
        gson.toJson(value).toRequestBody("application/json; charset=UTF-8".toMediaType())
    }
}
