/*
 * Reports the five open-red-packet slots through LiveData rather than callbacks. loadStormData
 * publishes the slot state to stormData. receiveStormReward publishes a successful claim to
 * receiveData; a refused claim only shows a toast and leaves receiveData unchanged, so its
 * observers hear only of successes. Both requests pass 1 to the api as they stand.
 */
package com.jallenia.videoduoduo.ui.earn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.StormBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import toast.ToastUtil

/** The five open-red-packet slots: how many are open today, and opening the next one. */
class RemoveRedViewModel : BaseViewModel<BaseRepository<*>>() {
    val stormData = MutableLiveData<StormBean>()
    val receiveData = MutableLiveData<ReceiveGoldData>()

    fun loadStormData() {
        launch({ execute { api.getStormInfo(1) } }, {
            if (it is Result.Success) stormData.value = it.data
        })
    }

    fun receiveStormReward() {
        launch({ execute { api.receiveStormPoint(1) } }, {
            when (it) {
                is Result.Success -> receiveData.value = it.data
                is Result.Failure -> ToastUtil.show(it.errorMsg)
            }
        })
    }

    /**
     * The static form forwards to the instance method of the given view model, so calls from
     * either form behave the same.
     */
    companion object {
        /** The screen's calls name the view model they act on. */
        @JvmStatic
        fun receiveStormReward(viewModel: RemoveRedViewModel) = viewModel.receiveStormReward()
    }
}
