package com.jallenia.videoduoduo.ui.main

import com.jallenia.videoduoduo.net.api

import java.util.HashMap

/**
 * 领取双倍签到积分
 */
suspend fun receiveDoubleSignPointRequest(params: HashMap<String, String>) =
    api.receiveDoubleSignPoint(params)
