package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.jallenia.videoduoduo.util.DouyinConfig
import com.jallenia.videoduoduo.util.MMKVUtil
import event.NewsTaskEvent
import event.NovelTaskEvent
import org.greenrobot.eventbus.EventBus

/**
 * The page of NewsActivity ("news") and NovelActivity ("novel"): the server's page of that kind,
 * and the reading time it adds to today's total (today_watch_<kind>_duration, seconds). While the
 * day's reading task is open, the minute that completes it posts the event the task lists count.
 */
class ReadingPageFragment : Fragment() {
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            countSecond()
            handler.postDelayed(this, 1000L)
        }
    }
    private val kind get() = requireArguments().getString("kind").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            webViewClient = WebViewClient()
            // The host setting the API uses: the start command and the tests point it at the stand-in.
            loadUrl((System.getProperty("host") ?: DouyinConfig.host) + "page/" + kind)
        }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(tick, 1000L)
    }

    override fun onPause() {
        handler.removeCallbacks(tick)
        super.onPause()
    }

    private fun countSecond() {
        val key = "today_watch_${kind}_duration"
        val seconds = MMKVUtil.get(key, 0) as Int + 1
        MMKVUtil.put(key, seconds)
        if (seconds == TASK_SECONDS && requireArguments().getBoolean("task")) {
            EventBus.getDefault().post(if (kind == "news") NewsTaskEvent() else NovelTaskEvent())
        }
    }

    companion object {
        /** A minute of reading does the day's task (阅读资讯1分钟). */
        const val TASK_SECONDS = 60

        /** task: the day's task is open, so reading counts toward it. */
        fun newInstance(kind: String, task: Boolean) =
            ReadingPageFragment().apply { arguments = bundleOf("kind" to kind, "task" to task) }
    }
}
