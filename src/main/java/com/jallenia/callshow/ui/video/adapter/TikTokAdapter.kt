/*
 * Binds each feed video to a full-screen page: convert hands every common item to
 * handleTikTokView, which fills cover, label, title and like count, starts the spinning disc and
 * queues the video with PreloadManager. Detaching a page cancels that queued download. Likes are
 * not stored here; the button reports to myLikeListener, which updates the data and the count.
 */
package com.jallenia.callshow.ui.video.adapter

import android.animation.ObjectAnimator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.callshow.bean.VideoBean
import com.jallenia.callshow.bean.VideoMultiItem
import com.jallenia.callshow.util.cache.PreloadManager
import com.jallenia.callshow.view.video.TikTokView
import com.csxa.freevideo.R
import com.like.LikeButton
import java.math.RoundingMode
import java.text.DecimalFormat
import com.like.OnLikeListener

class TikTokAdapter(
    private val datas: MutableList<VideoMultiItem>,
    private val hideViewIds: List<Int>,
    private val showVideoLabel: Boolean = true
) : BaseMultiItemQuickAdapter<VideoMultiItem, BaseViewHolder>(datas) {

    companion object{
        /**
         * 普通样式
         */
        const val TYPE_COMMON_ITEM = 1

        /**
         * 广告样式
         */
        const val TYPE_AD_ITEM = 2
    }

    init {
        //普通样式
        addItemType(TYPE_COMMON_ITEM, R.layout.video_item_tik_tok)
    }

    /**
     * While null, like taps reach no one.
     */
    var myLikeListener: MyOnLikeListener? = null

    private fun handleTikTokView(helper: BaseViewHolder, bean: VideoBean){
        // Read once per bind and captured by the like listener below, so a tap reports the
        // position the page had when it was bound.
        val position = helper.layoutPosition
        val tiktokView = helper.getView<TikTokView>(R.id.tiktok_View)
        //缩略图
        val ivThumbnail = tiktokView.findViewById<ImageView>(R.id.iv_thumbnail)
        //头像
        val ivUserAvatar = helper.getView<ImageView>(R.id.iv_user_avatar)
        //音乐头像
        val ivMusicLoad = helper.getView<ImageView>(R.id.iv_music_load)
        //头像旋转动画
        val layoutLoad  = helper.getView<View>(R.id.layout_load)

        // PreloadManager ignores a url that is already queued or cached, so binding the same page
        // again queues no second download.
        PreloadManager.getInstance(context).addPreloadTask(bean.videoUrl, position)
        //加载缩略图
        Glide.with(context).load(bean.coverImgUrl).into(ivThumbnail)
        helper.itemView.tag = helper

        //设置默认状态
        helper.setVisible(R.id.tv_title, true)
        // Reset on every bind so a recycled holder starts visible; ids in hideViewIds are hidden
        // again at the end.
        helper.setVisible(R.id.layout_lick, true)
        helper.setVisible(R.id.tv_name, true)
        helper.setVisible(R.id.layout_load, true)
        helper.setVisible(R.id.iv_user_avatar, true)

        //标签名
        handleVideoTitle(helper, bean)
        //视频标题
        helper.setText(R.id.tv_title, bean.title)
        //头像
        Glide.with(context).load(bean.coverImgUrl).into(ivUserAvatar)
        //音乐头像
        Glide.with(context).load(bean.coverImgUrl).into(ivMusicLoad)
        //头像旋转动画
        // A recycled holder's view still turns with the animator of its last bind: that one stops.
        (layoutLoad.getTag(R.id.layout_load) as? ObjectAnimator)?.cancel()
        // One full turn every 5000 ms at constant speed, starting again from 0 until a later bind
        // of this view cancels it.
        val objectAnimator = ObjectAnimator.ofFloat(layoutLoad, "rotation", 0f, 360f).apply {
            duration = 5000
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }.also { it.start() }
        layoutLoad.setTag(R.id.layout_load, objectAnimator)

        //点赞
        val btnLike = helper.getView<LikeButton>(R.id.btn_like)
        //根据数据设置点赞状态
        btnLike.isLiked = bean.isLike
        // Replaced on each bind, so a recycled button reports only its latest position.
        btnLike.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                myLikeListener?.onChange(true, position)
            }

            override fun unLiked(likeButton: LikeButton) {
                myLikeListener?.onChange(false, position)
            }
        })
        //点赞数量
        helper.setVisible(R.id.tv_like_num, true)
        // From 10000 up the count is shortened by getUnitNum, for example 12345 shows as 1.2万.
        helper.getView<TextView>(R.id.tv_like_num).setText(getUnitNum(bean.likeNum))

        //隐藏不需要显示操作控件
        try {
            // An exception for any id ends the loop and leaves the later ids shown, but it is
            // caught, so the bind still completes.
            hideViewIds.forEach {
                helper.setGone(it, true)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 设置视频标签
     */
    private fun handleVideoTitle(helper: BaseViewHolder, bean: VideoBean) {
        // Only the first label is shown, as "@label " with a trailing space; with no labels
        // tv_name gets empty text.
        var ssb = SpannableStringBuilder()
        if (bean.labels.isNotEmpty()){
            var label = bean.labels[0]

            var start = ssb.length
            ssb.append("@${label} ")
            var end = ssb.length

            // The span restyles the label in white without an underline; its click does nothing.
            ssb.setSpan(object : ClickableSpan() {

                override fun onClick(widget: View) {
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = context.resources.getColor(R.color.white)
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val tvTitle = helper.getView<TextView>(R.id.tv_name)
        // LinkMovementMethod is what lets the TextView pass touches on to its ClickableSpan.
        tvTitle.movementMethod = LinkMovementMethod.getInstance()
        tvTitle.text = ssb
    }

    /**
     * Below 10000 the number is shown as it is; otherwise it is divided by 10000 and cut to one
     * decimal, so 99999 gives 9.9999, shown as "9.9万", and 10000 gives "1.0万".
     */
    fun getUnitNum(num: Int): String{
        if(num < 10000){
            return num.toString()
        }else{
            val df = DecimalFormat("#.0")
            df.roundingMode = RoundingMode.DOWN
            return "${df.format(num.toDouble() / 10000)}万"
        }
    }

    /**
     * Only TYPE_COMMON_ITEM is bound, and its videoBean must be non-null or the !! throws.
     */
    override fun convert(holder: BaseViewHolder, item: VideoMultiItem) {
        when(holder.itemViewType){
            TYPE_COMMON_ITEM -> {
                handleTikTokView(holder, item.videoBean!!)
            }
        }
    }

    /**
     * A layoutPosition of -1 or past the list makes the lookup throw; runCatching drops that, and
     * the download keeps running.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        runCatching {
            val position = holder.layoutPosition
            val itemData = datas[position]
            itemData.videoBean?.let {
                PreloadManager.getInstance(context).removePreloadTask(it.videoUrl)
            }
        }
    }

    interface MyOnLikeListener {
        fun onChange(liked: Boolean, position: Int)
    }
}
