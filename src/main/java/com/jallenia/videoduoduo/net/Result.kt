package com.jallenia.videoduoduo.net

/**
 * The outcome of one server call: its data, or the server's message when the code is not 200.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val errorMsg: String) : Result<Nothing>()
}

/**
 * Runs one call and unwraps the envelope. Network and parse errors are thrown, so the caller's
 * launch reports them through onError.
 */
suspend fun <T> execute(block: suspend () -> BaseResponse<T>): Result<T> {
    val response = block()
    return if (response.code == 200) Result.Success(response.data) else Result.Failure(response.msg)
}
