package com.jallenia.videoduoduo.net

/**
 * Json类
 */
data class BaseResponse<T>(
    val code: Int,
    var msg: String,
    val data: T
)
