package com.ralterix.android.ad.network

/**
 * The outcome of one call to the report server.
 */
sealed class NetworkResult<out T> {
    class Success<T>(val data: T) : NetworkResult<T>()

    /** code is the server's code, or -1 when the call itself failed. */
    class Error(val code: Int, val msg: String?) : NetworkResult<Nothing>()
}
