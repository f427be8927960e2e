package com.ralterix.android.ad.network

/**
 * The report server's envelope around every answer; code 200 means success.
 */
class AdResponse<T>(val code: Int, val msg: String?, val data: T)
