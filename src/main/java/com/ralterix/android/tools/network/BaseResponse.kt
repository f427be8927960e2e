package com.ralterix.android.tools.network

/** The tools server's envelope: code 200 carries data, any other code says why in msg. */
class BaseResponse<T>(val code: Int, val msg: String, val data: T)
