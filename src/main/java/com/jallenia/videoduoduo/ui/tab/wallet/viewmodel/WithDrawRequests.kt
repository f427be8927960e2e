/*
 * Each function is a suspend wrapper that runs one api call inside execute and returns its Result,
 * so it must be called from a coroutine. The item and point-info calls pass the fixed argument 1.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.WithdrawInfoBean
import com.jallenia.videoduoduo.bean.WithdrawItem
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute

// The server calls WithDrawViewModel makes, one per request.

suspend fun requestWithDrawItems(): Result<WithdrawInfoBean?> = execute { api.getWithdrawItems(1) }

suspend fun requestPointInfo(): Result<PointInfoBean?> = execute { api.getPointInfo(1) }

suspend fun requestReceiveSeeVideoPoint(): Result<ReceiveGoldData> = execute { api.receiveSeeVideoPoint(1) }

suspend fun requestDoublePoint(doublePointSecret: String): Result<ReceiveGoldData> =
    execute { api.doublePoint(doublePointSecret) }

/**
 * Only the item's uniqueCode is sent, and the reply is typed as PointInfoBean.
 */
suspend fun requestPostWithdraw(item: WithdrawItem): Result<PointInfoBean> = execute { api.postWithdraw(item.uniqueCode) }
