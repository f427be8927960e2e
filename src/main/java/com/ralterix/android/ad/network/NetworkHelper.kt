package com.ralterix.android.ad.network

import com.ralterix.android.ad.utils.LogUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

object NetworkHelper {
    private const val SUCCESS = 200

    /**
     * Runs the call off the main thread; transform runs only on success, before the result is
     * handed back, so what it caches is in place when the caller reads it.
     */
    suspend fun <T> request(
        block: suspend () -> AdResponse<T>,
        transform: (AdResponse<T>) -> Unit = {}
    ): NetworkResult<T> = withContext(Dispatchers.IO) {
        try {
            val response = block()
            if (response.code == SUCCESS) {
                transform(response)
                NetworkResult.Success(response.data)
            } else {
                NetworkResult.Error(response.code, response.msg)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogUtil.log("NetworkHelper", "request failed: $e")
            NetworkResult.Error(-1, e.message)
        }
    }

    fun <T> flow(
        block: suspend () -> AdResponse<T>,
        transform: (AdResponse<T>) -> Unit = {}
    ): Flow<NetworkResult<T>> = kotlinx.coroutines.flow.flow { emit(request(block, transform)) }
}
