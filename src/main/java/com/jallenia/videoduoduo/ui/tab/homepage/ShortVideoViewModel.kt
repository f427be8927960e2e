package com.jallenia.videoduoduo.ui.tab.homepage

import androidx.lifecycle.MutableLiveData
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import event.ScratchCardDataUpdateEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The home tab's server calls: the task centre's sign state and the gold paid for watching.
 */
class ShortVideoViewModel : BaseViewModel<BaseRepository<*>>() {
    /** Whether today's sign-in is done; the sign button shows until it is. */
    val signed = MutableLiveData<Boolean>()

    fun centerInfo(onSuccess: () -> Unit) {
        launch({ execute { api.getCenterInfo() } }, { shortVideoCenterInfoResult(it, onSuccess) })
    }

    suspend fun fetchSignStatus() {
        val result = runCatching { withContext(Dispatchers.IO) { execute { api.getCenterInfo() } } }.getOrNull()
        if (result is Result.Success) signed.value = result.data.signed == 1
    }

    /**
     * Pays one prize of the watch ring (type 1 a lap, 2 the big red packet, 3 the red card). A
     * refusal or a lost connection counts as the limit reached.
     */
    fun receiveShortVideoPoint(
        onSuccess: (LimitReceivePointBean) -> Unit,
        onReceiveLimit: () -> Unit,
        type: Int = 1
    ) {
        launch({ execute { api.receiveShortVideoPoint(type) } },
            { shortVideoReceivePointResult(it, onSuccess, onReceiveLimit) },
            { onReceiveLimit() })
    }

    /** The scratch cards left today: the home tab's card button shows while one can be scratched. */
    fun scratchCards() {
        launch({ execute { api.getScratchCardList() } }, {
            if (it is Result.Success) EventBus.getDefault().post(ScratchCardDataUpdateEvent(it.data))
        })
    }
}
