/*
 * Runs one of two deferred jobs on a worker thread, picked by which constructor built the task.
 * The AdBid constructor sets kind 0, so run shows the bid and then records this class name through
 * AdThreadUtil. The LocalRewardActivity constructor sets kind 1, so run loads the payload string
 * into that activity's bottom image with Glide.
 */
package app.mediation

import android.content.Context
import com.bumptech.glide.Glide
import com.ralterix.android.ad.activity.LocalRewardActivity

internal class DeferredRewardTask : Runnable {
    // 0：运行 AdBid；1：加载底部图片
    private val kind: Int
    private val context: Context
    private val payload: Any

    constructor(context: LocalRewardActivity, payload: String) {
        kind = 1
        this.context = context
        this.payload = payload
    }

    constructor(payload: AdBid, context: Context) {
        kind = 0
        this.payload = payload
        this.context = context
    }

    override fun run() {
        when (kind) {
            0 -> {
                (payload as AdBid).show(context)
                AdThreadUtil.record(context, DeferredRewardTask::class.java.name)
            }

            else -> {
                val activity = context as LocalRewardActivity
                Glide.with(activity.bottomImageView).load(payload as String).into(activity.bottomImageView)
            }
        }
    }
}
