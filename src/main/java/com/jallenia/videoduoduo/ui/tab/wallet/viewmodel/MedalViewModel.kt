/*
 * Loads the medal lists into medalListData and runs the medal-claim and gold-double requests, each
 * inside launch with execute around one api call. A failed claim or double shows the server's
 * errorMsg as a toast, and the result, failed or not, is then handed to receiveMedalSuccess or
 * receiveDoublePointSuccess with the caller's onSuccess.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.videoduoduo.bean.MedalBean
import com.jallenia.videoduoduo.bean.MedalListBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import toast.ToastUtil

/** The medal hall: the three medal lists, claiming a finished medal and doubling its gold. */
class MedalViewModel : BaseViewModel<BaseRepository<*>>() {
    val medalListData = MutableLiveData<MedalListBean>()

    fun requestData() {
        launch({ execute { api.getMedalList() } }, {
            // A failed list request leaves medalListData as it was and shows nothing.
            if (it is Result.Success) medalListData.value = it.data
        })
    }

    fun receiveMedal(bean: MedalBean, onSuccess: (ReceiveGoldData) -> Unit) {
        launch({ execute { api.receiveMedal(bean.id) } }, { result ->
            if (result is Result.Failure) ToastUtil.show(result.errorMsg)
            receiveMedalSuccess(onSuccess)(result)
        })
    }

    fun doubleGold(data: ReceiveGoldData, onSuccess: (ReceiveGoldData) -> Unit) {
        launch({ execute { api.doublePoint(data.doublePointSecret) } }, { result ->
            if (result is Result.Failure) ToastUtil.show(result.errorMsg)
            // Only the grant's doublePointSecret goes to the server, and the result is passed on
            // even after the failure toast.
            receiveDoublePointSuccess(0, onSuccess)(result)
        })
    }
}
