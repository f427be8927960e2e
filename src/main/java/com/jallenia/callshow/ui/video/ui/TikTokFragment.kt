package com.jallenia.callshow.ui.video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxa.freevideo.R
import com.jallenia.callshow.bean.VideoBean
import com.jallenia.callshow.bean.VideoMultiItem
import com.jallenia.callshow.ui.tab.home.viewmodel.HomeViewModel
import com.jallenia.callshow.ui.video.adapter.TikTokAdapter
import com.jallenia.callshow.util.cache.PreloadManager
import com.jallenia.callshow.view.video.TikTokController
import com.jallenia.callshow.view.video.TikTokRenderViewFactory
import com.jallenia.callshow.view.video.TikTokView
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * The vertical video pager: one video per page, played by a single VideoView that moves into the
 * page on screen. Near the end of the list it asks for more; it tells the listener when playback
 * stops and starts, which is what pays for watching.
 */
class TikTokFragment : Fragment() {

    interface LoadDataListener {
        fun loadMore()
        fun tiktokPause()
        fun tiktokResume()

        /** A new page's video is on screen: it counts as one watched video. */
        fun videoStarted() {}
    }

    companion object {
        fun newInstance() = TikTokFragment()
    }

    private val videos = ArrayList<VideoMultiItem>()
    private var loadDataListener: LoadDataListener? = null
    private lateinit var viewPager: ViewPager2
    private lateinit var adapter: TikTokAdapter
    private var videoView: VideoView? = null
    private var controller: TikTokController? = null
    private var hasVideo = false
    private var startedBean: VideoBean? = null
    // Playback runs only while the page is resumed and shown.
    private var active = false
    private var shown = true

    fun setLoadDataListener(listener: LoadDataListener) {
        loadDataListener = listener
    }

    fun isVideoPaused(): Boolean = videoView?.isPlaying != true

    /** True while an earlier page exists, so a pull down turns back a page rather than refreshing. */
    fun canScrollUp(): Boolean = ::viewPager.isInitialized && viewPager.currentItem > 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager2(inflater.context).apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            viewPager = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        videoView = VideoView(requireContext()).apply {
            controller = TikTokController(requireContext())
            setVideoController(controller)
            setRenderViewFactory(TikTokRenderViewFactory.create())
            setLooping(true)
            addOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
                override fun onPlayStateChanged(playState: Int) {
                    when (playState) {
                        VideoView.STATE_PLAYING -> loadDataListener?.tiktokResume()
                        VideoView.STATE_PAUSED, VideoView.STATE_ERROR, VideoView.STATE_IDLE -> loadDataListener?.tiktokPause()
                    }
                }
            })
        }
        adapter = TikTokAdapter(videos, emptyList())
        adapter.myLikeListener = object : TikTokAdapter.MyOnLikeListener {
            override fun onChange(liked: Boolean, position: Int) {
                val bean = videos.getOrNull(position)?.videoBean ?: return
                // The feed's view model (RecommendVideoFragment's) keeps the like on the server.
                ViewModelProvider(requireParentFragment())[HomeViewModel::class.java].likeVideo(bean, liked)
                (adapter.getViewByPosition(position, R.id.tv_like_num) as? TextView)?.text = adapter.getUnitNum(bean.likeNum)
            }
        }
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewPager.post { startPlay(position) }
                if (position >= videos.size - 2) loadDataListener?.loadMore()
            }
        })
    }

    /** A refresh replaces the list and starts again at its first video; more videos are appended. */
    fun addVideoData(data: List<VideoMultiItem>, isRefresh: Boolean) {
        if (isRefresh) {
            videos.clear()
            videos.addAll(data)
            adapter.notifyDataSetChanged()
            viewPager.setCurrentItem(0, false)
            viewPager.post { startPlay(0) }
        } else {
            val start = videos.size
            videos.addAll(data)
            adapter.notifyItemRangeInserted(start, data.size)
        }
    }

    private fun startPlay(position: Int) {
        val player = videoView ?: return
        val recycler = viewPager.getChildAt(0) as RecyclerView
        val holder = recycler.findViewHolderForAdapterPosition(position) as? BaseViewHolder ?: return
        val bean = videos.getOrNull(position)?.videoBean ?: return
        player.release()
        (player.parent as? ViewGroup)?.removeView(player)
        controller?.removeAllControlComponent()
        controller?.addControlComponent(holder.getView<TikTokView>(R.id.tiktok_View), true)
        player.setUrl(PreloadManager.getInstance(requireContext()).getPlayUrl(bean.videoUrl))
        holder.getView<FrameLayout>(R.id.fl_video_container).addView(player, 0)
        hasVideo = true
        // A page selected twice (first load, refresh) is still one video.
        if (bean !== startedBean) loadDataListener?.videoStarted()
        startedBean = bean
        if (active) play(player)
    }

    /** A video the player cannot open ends in its error state; its page still shows cover and text. */
    private fun play(player: VideoView) {
        runCatching { player.start() }.onFailure { player.onError() }
    }

    /** Pauses or resumes the video on screen, as the page around the feed hides or shows. */
    fun setPlaying(playing: Boolean) {
        shown = playing
        updateActive()
    }

    private fun updateActive() {
        active = isResumed && shown
        val player = videoView ?: return
        when {
            !active -> player.pause()
            player.currentPlayState == VideoView.STATE_IDLE -> if (hasVideo) play(player)
            else -> player.resume()
        }
    }

    override fun onResume() {
        super.onResume()
        updateActive()
    }

    override fun onPause() {
        super.onPause()
        updateActive()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        videoView?.release()
        videoView = null
        hasVideo = false
    }
}
