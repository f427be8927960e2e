package com.jallenia.callshow.ui.tab.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.callshow.bean.VideoBean
import com.jallenia.callshow.bean.VideoMultiItem
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.MMKVUtil
import toast.ToastUtil

/**
 * The recommended feed, a page of videos at a time. The page last shown is saved with its time
 * as "page:timestamp", so the feed resumes there later the same day.
 */
class HomeViewModel : BaseViewModel<BaseRepository<*>>() {
    val recommendVideoData = MutableLiveData<List<VideoMultiItem>?>()
    private var page = 1

    fun setRecommendVideoPage(page: Int) {
        this.page = page
    }

    /**
     * Both a refresh and a load more fetch the next page, since the feed has no end; the caller
     * decides whether it replaces the list or is appended to it.
     */
    fun getRecommendVideos(isRefresh: Boolean) {
        val loading = page
        launch({ execute { api.getRecommendVideos(loading) } }, {
            when (it) {
                is Result.Success -> {
                    page = loading + 1
                    MMKVUtil.put("recommend_video_page_data", "$loading:${System.currentTimeMillis()}")
                    recommendVideoData.value = it.data.map { bean -> VideoMultiItem(bean) }
                }
                is Result.Failure -> ToastUtil.show(it.errorMsg)
            }
        }, { ToastUtil.show(if (isRefresh) "刷新失败，请稍后再试" else "网络不给力，请稍后再试") })
    }

    /** Shows the like at once and keeps it on the server, which answers the new count. */
    fun likeVideo(bean: VideoBean, liked: Boolean) {
        bean.isLike = liked
        bean.likeNum += if (liked) 1 else -1
        launch({ execute { api.likeVideo(bean.id, if (liked) 1 else 0) } }, {
            if (it is Result.Success) bean.likeNum = it.data
        })
    }
}
