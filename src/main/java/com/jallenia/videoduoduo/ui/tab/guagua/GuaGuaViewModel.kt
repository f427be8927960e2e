/*
 * loadCards sends two separate requests, so cardData and pointInfo may arrive in either order; the
 * balance is also copied into PointHolder for other screens. scratch saves a gold record, updates
 * PointHolder's point and money, posts GuaCardsUpdateEvent and only then calls back the activity.
 * doubleGold hands the doubled data to its callback, shows a toast with the server's message on
 * Failure, and passes launch no error handler.
 */
package com.jallenia.videoduoduo.ui.tab.guagua

import androidx.lifecycle.MutableLiveData
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.ScratchCardDataBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.PointHolder
import event.GuaCardsUpdateEvent
import org.greenrobot.eventbus.EventBus
import toast.ToastUtil

/** The scratch cards: the day's cards with the balance, scratching one and doubling its gold. */
class GuaGuaViewModel : BaseViewModel<BaseRepository<*>>() {
    val cardData = MutableLiveData<ScratchCardDataBean>()
    val pointInfo = MutableLiveData<PointInfoBean>()

    fun loadCards() {
        launch({ execute { api.getScratchCardList() } }, {
            // A failed load is ignored, so the LiveData keeps its last value and the mask stays
            // until one succeeds.
            if (it is Result.Success) cardData.value = it.data
        })
        launch({ execute { api.getPointInfo(1) } }, {
            if (it is Result.Success) {
                PointHolder.pointInfo = it.data
                pointInfo.value = it.data
            }
        })
    }

    /** The cards' lists elsewhere (tasks, earn tabs) refresh once a card is scratched. */
    fun scratch(id: Int, onSuccess: (ReceiveGoldData) -> Unit) {
        launch({ execute { api.receiveScratchCard(id) } }, {
            when (it) {
                is Result.Success -> {
                    // The local record and PointHolder are updated before the event, so screens
                    // that refresh on it read the new balance.
                    GoldRecordBean().saveGoldRecordByOther(it.data.receivePoint, 0)
                    PointHolder.pointInfo.point = it.data.point
                    PointHolder.pointInfo.money = it.data.money
                    EventBus.getDefault().post(GuaCardsUpdateEvent())
                    onSuccess(it.data)
                }
                is Result.Failure -> ToastUtil.show(it.errorMsg)
            }
        }, { ToastUtil.show("当前网络不稳定，请重新操作") })
    }

    fun doubleGold(data: ReceiveGoldData, onSuccess: (ReceiveGoldData) -> Unit) {
        launch({ execute { api.doublePoint(data.doublePointSecret) } }, {
            when (it) {
                is Result.Success -> onSuccess(it.data)
                is Result.Failure -> ToastUtil.show(it.errorMsg)
            }
        })
    }
}
