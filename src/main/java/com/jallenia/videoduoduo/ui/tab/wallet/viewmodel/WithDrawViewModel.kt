/*
 * Keeps the wallet screen's state in LiveData and runs each server call through launch, handling
 * its Result in the second lambda. Successful calls first write the balance into the shared
 * PointHolder, then notify the UI or the caller's callback. The tier list is the cached tiers
 * minus those the server reports as already withdrawn, and the first remaining tier's point is
 * saved per user as the next withdraw amount. Only postWithdraw reacts to a failure, and a
 * successful withdraw reloads the tiers.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import androidx.lifecycle.MutableLiveData

import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.WithdrawItem
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointHolder
import com.jallenia.videoduoduo.util.WithdrawItemCache

import session.UserSession
import toast.ToastUtil

class WithDrawViewModel : BaseViewModel<BaseRepository<*>>() {

    val withdrawItemsLiveData = MutableLiveData<ArrayList<WithdrawItem>>()

    val pointInfoLiveData = MutableLiveData<PointInfoBean>()

    /**
     * Becomes true only after a reply with a non-empty withdrawn-code list; the fallback path
     * leaves it unchanged.
     */
    val loadedLiveData = MutableLiveData(false)

    val receivePointLiveData = MutableLiveData(false)

    var selectedIndex = -1

    /**
     * 加载提现金额
     */
    fun loadWithDrawItems() {
        // Read before the request, so both the fallback and the filter below use the list
        // referenced at call time.
        val cachedItems = WithdrawItemCache.withdrawItems
        launch({ requestWithDrawItems() }, {
            if (it is Result.Success) {
                // A null reply or an empty list of withdrawn codes shows every cached tier and
                // leaves the other LiveData untouched.
                if (it.data == null || it.data.uniqueCodeList.isEmpty()){
                    withdrawItemsLiveData.value = cachedItems
                }else{
                    LogUtil.log("返回金币数据---》${it.data}")
                    receivePointLiveData.value = it.data.isReceivePoint
                    val remainingItems = arrayListOf<WithdrawItem>()
                    loadedLiveData.value = true
                    // The label lets a match in the inner loop skip the whole tier: cached codes
                    // A, B, C with server list [A] leave B and C.
                    tiers@for (localItem in cachedItems) {
                        val localUniqueCode = localItem.uniqueCode
                        //服务端已提现的
                        for (remoteUniqueCode in it.data.uniqueCodeList) {
                            if (localUniqueCode == remoteUniqueCode) {
                                continue@tiers
                            }
                        }
                        remainingItems.add(localItem)
                        //记录下次提现金额
                        var nextPoint = MMKVUtil.get("next_withdraw_point:" + UserSession.userId, 0) as Int
                        if (nextPoint == 0) {
                            nextPoint = WithdrawItemCache.withdrawItems[0].point
                        }
                        // Nothing stored yet: the first tier not yet withdrawn is the next.
                        if (MMKVUtil.get("next_withdraw_point:" + UserSession.userId, 0) == 0){
                            // Once stored, the value is never overwritten here, so with B at 500
                            // and C at 1000 the key stays 500, on later reloads too.
                            MMKVUtil.put("next_withdraw_point:" + UserSession.userId, localItem.point)
                        }
                    }
                    withdrawItemsLiveData.value = remainingItems
                }
            }
        })
    }

    /**
     * 加载金币数量
     */
    fun loadPointInfo() {
        launch({ requestPointInfo() }, {
            if (it is Result.Success) {
                val data = it.data
                if (data != null) {
                    // A null payload keeps the previous PointHolder value.
                    PointHolder.pointInfo = data
                    pointInfoLiveData.value = data
                }
            }
        })
    }

    fun receiveSeeVideoPoint(onSuccess: (ReceiveGoldData) -> Unit) {
        launch({ requestReceiveSeeVideoPoint() }, {
            if (it is Result.Success) {
                // Only money and point change; the other fields of the shared pointInfo keep their
                // values.
                PointHolder.pointInfo.money = it.data.money
                PointHolder.pointInfo.point = it.data.point
                onSuccess(it.data)
            }
        })
    }

    /**
     * 金币事件双倍领取
     */
    fun doublePoint(doublePointSecret: String, onSuccess: (ReceiveGoldData) -> Unit) {
        // Unlike receiveDoublePointSuccess, no account type is set on the returned data.
        launch({ requestDoublePoint(doublePointSecret) }, {
            if (it is Result.Success) {
                PointHolder.pointInfo.money = it.data.money
                PointHolder.pointInfo.point = it.data.point
                onSuccess(it.data)
            }
        })
    }

    /**
     * Withdraws the chosen tier once the real-name form is in; the balance and the tiers are read
     * again, as the server has taken the gold and may have closed a one-time tier.
     */
    fun postWithdraw(item: WithdrawItem) {
        launch({ requestPostWithdraw(item) }, {
            if (it is Result.Success) {
                PointHolder.pointInfo = it.data
                pointInfoLiveData.value = it.data
                loadWithDrawItems()
            } else if (it is Result.Failure) {
                // A failure only shows the server message; balance and tiers stay as they were.
                ToastUtil.show(it.errorMsg)
            }
        })
    }
}
