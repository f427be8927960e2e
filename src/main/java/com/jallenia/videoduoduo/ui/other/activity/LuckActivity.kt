/*
 * Runs a lucky-draw wheel screen. It fills eight prize tiles from a fixed table, shows a banner of
 * randomly generated winner lines, and reloads the wheel state from LuckFragmentPresenter on
 * resume. A tap on the centre button asks the presenter for a draw. The result goes to
 * LuckActivityDrawCallback, which changes luckData and animates the wheel. updateUi then shows
 * fragment progress, plus either the remaining chances, a per-second countdown or a watch-video
 * prompt. timer and countdownTask are shared between updateUi and cancelTimer, and every new
 * countdown cancels the previous one first.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.AppConfigLuckBean
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.LuckBean
import com.jallenia.videoduoduo.databinding.ActivityLuckyBinding
import com.jallenia.videoduoduo.dialog.RedeemClickListener
import com.jallenia.videoduoduo.model.LuckFragmentPresenter
import com.jallenia.videoduoduo.ui.other.viewmodel.LuckyViewModel
import com.jallenia.videoduoduo.util.AppUtils
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PhoneMasker
import com.jallenia.videoduoduo.weight.MyTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import session.UserSession
import java.util.Random
import java.util.Timer
import org.greenrobot.eventbus.EventBus
import event.SignSuccessEvent
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay
import com.jallenia.videoduoduo.util.AnimUtil

class LuckActivity : AdBaseActivity<LuckyViewModel, ActivityLuckyBinding>() {
    private lateinit var tv_progress: TextView
    private lateinit var pb_motion_process: ProgressBar
    private lateinit var tv_luck_people: MyTextView
    private lateinit var iv_rule: ImageView
    /**
     * Label on the centre button; it shows the remaining chances, the countdown, the used-up text
     * or the get-chances prompt.
     */
    internal lateinit var luckNum: TextView
    /**
     * The eight prize tiles in wheel order; tile i shows luckItems[i].
     */
    internal val itemViews = ArrayList<View>()
    private lateinit var luckButton: View
    private lateinit var presenter: LuckFragmentPresenter
    private var adContainer: LinearLayout? = null
    /**
     * Start value of the spin animation, whose end value is selectedIndex + cycles * 8, so it
     * counts tile steps rather than degrees.
     */
    internal var rotation: Int = 0
    /**
     * Full laps before stopping: with selectedIndex 5 the animation ends at 5 + 3 * 8 = 29.
     */
    internal val cycles: Int = 3
    private var scrollText: String = ""
    internal var luckData: LuckBean? = null
    private var token: String = ""
    /**
     * Day string from the last initView or onResume; when it differs, onResume signs in again and
     * reloads.
     */
    private var lastDate: String = ""

    private var timer: Timer? = null
    private var countdownTask: LuckCountdownTask? = null
    /**
     * When true, updateUi taps the draw button once no countdown is running.
     */
    private var pendingClick: Boolean = false
    private var isFetching: Boolean = false
    /**
     * Tile that shows its iv_luck highlight; the draw callback sets it from the server's result.
     */
    internal var selectedIndex: Int = INITIAL_INDEX
    private var adShowing: Boolean = false
    private var lastAdTime: Long = 0

    /**
     * Daily cap; 10 - todayLeftNumber gives the number of chances used today.
     */
    private val maxDailyChances = 10
    private var luckItems: List<AppConfigLuckBean.TurntableDrawParams>? = null

    companion object {
        private const val INITIAL_INDEX = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_lucky

    override fun initView() {
        // Prize table for the eight tiles: type 1 pays coins and type 2 pays phone fragments; this
        // activity reads only type and number.
        luckItems = Gson().fromJson(
            """[
  {"type": 1, "number": 1000, "weight": 0.3, "twoWeight": 0.96},
  {"type": 2, "number": 1, "weight": 0.3, "twoWeight": 0},
  {"type": 1, "number": 2000, "weight": 0.1, "twoWeight": 0.02},
  {"type": 2, "number": 2, "weight": 0.15,"twoWeight": 0},
  {"type": 1, "number": 3000, "weight": 0.05,"twoWeight": 0.015},
  {"type": 2, "number": 5, "weight": 0.05,"twoWeight": 0},
  {"type": 1, "number": 4000, "weight": 0.03,"twoWeight": 0.01},
  {"type": 2, "number": 10, "weight": 0.02,"twoWeight": 0}
]""",
            object : TypeToken<List<AppConfigLuckBean.TurntableDrawParams>>() {}.type
        )

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        tv_luck_people = mDataBinding.tvLuckPeople
        iv_rule = mDataBinding.ivRule
        tv_progress = mDataBinding.tvProgress
        pb_motion_process = mDataBinding.pbMotionProcess
        mDataBinding.tvDuihuan.setOnClickListener(RedeemClickListener(1))
        // The tiles and the centre button sit in the included wheel layout, so they are looked up
        // on its root.
        val views: View = mDataBinding.layoutLuck.root
        luckNum = views.findViewById(R.id.tv_des_item8)
        itemViews.apply {
            clear()//如果集合已经有数据，每次将数据清空,防止数据叠加问题
            add(views.findViewById(R.id.rl_item0))
            add(views.findViewById(R.id.rl_item1))
            add(views.findViewById(R.id.rl_item2))
            add(views.findViewById(R.id.rl_item3))
            add(views.findViewById(R.id.rl_item4))
            add(views.findViewById(R.id.rl_item5))
            add(views.findViewById(R.id.rl_item6))
            add(views.findViewById(R.id.rl_item7))
        }
        luckButton = views.findViewById(R.id.rl_item8)
        adContainer = findViewById(R.id.ll_ad_content)
        // Builds 21 banner lines (i from 0 to 20), each with a randomly masked phone number,
        // separated by spaces except after the last.
        val sb = StringBuffer()
        for (i in 0..20) {
            // nextInt(8) picks one of the eight entries uniformly, ignoring the weights.
            val index = Random().nextInt(8)
            val item = luckItems?.get(index)
            sb.append(
                when {
                    item == null -> ""
                    item.type == 2 ->
                        "恭喜用户${PhoneMasker.randomMaskedPhone()}集齐手机碎片成功兑换华为P50一台"
                    else ->
                        "恭喜${PhoneMasker.randomMaskedPhone()}获得${item.number}金币"
                }
            )
            if (i != 20) {
                sb.append("       ")
            }
        }
        scrollText = sb.toString()
        //点击缩放动画
        AnimUtil.startPulse(luckButton)
        tv_luck_people.text = scrollText
        updateItemViews()

        // Taps within 2000 ms are dropped. The tap does nothing without loaded data or remaining
        // chances.
        luckButton.setClickDelay(2000) {
            val data = luckData ?: return@setClickDelay
            //有次数直接抽奖
            if (data.remainNumber > 0) {
                presenter.getFetchLuck(this, LuckActivityDrawCallback(this))
            }
        }

        iv_rule.setClickDelay(2000) {
            DialogHelper.showRuleDialog(this)
        }
        // Created after the click handlers that use it, but before any tap can reach them.
        presenter = LuckFragmentPresenter()
        // Saving the token and today's date lets onResume detect a login change or a new day.
        token = MMKVUtil.get("token", "") as String
        lastDate = DateTimeHelper.DurationFormatter.todayString()
    }

    override fun initDataObserver() {}


    @SuppressLint("SetTextI18n")
    internal fun updateItemViews() {
        itemViews.forEachIndexed { index, view ->
            val item = luckItems?.get(index) ?: return
            val tvText = view.findViewById<TextView>(R.id.tv_des_item0)
            val ivIcon = view.findViewById<ImageView>(R.id.iv_icon_item0)
            val ivLuck = view.findViewById<ImageView>(R.id.iv_luck)
            if (item.type == 2) {
                tvText.text = "手机碎片X${item.number}"
                ivIcon.setImageResource(R.mipmap.icon_luck_huawei)
            } else {
                // Coin tiles reread login_info for each tile. With nothing stored, the label keeps
                // its old text; a parsed login also sets UserSession.userId.
                val loginJson = MMKVUtil.get("login_info", "") as String
                val loginInfoBean: LoginInfoBean? =
                    if (loginJson.isEmpty()) null
                    else Gson().fromJson<LoginInfoBean>(
                        loginJson,
                        object : TypeToken<LoginInfoBean>() {}.type
                    ).also {
                        UserSession.userId = it.id
                    }
                loginInfoBean?.let {
                    tvText.text =
                        "金币${AppUtils.filterPoints(it.point, it.startDoublePoint, item.number)}"
                }
                ivIcon.setImageResource(R.mipmap.icon_luck_gold_new)
            }

            // Only the tile at selectedIndex stays visible; all others are GONE, so a redraw moves
            // the highlight.
            if (index == selectedIndex) {
                ivLuck.visibility = View.VISIBLE
            } else {
                ivLuck.visibility = View.GONE
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the per-second countdown task that holds luckNum.
        cancelTimer()
    }

    override fun onResume() {
        super.onResume()
        // 积分页面，token更新/日期变化 =》 用户信息更新（登录/今日签到）
        val curToken: String = MMKVUtil.get("token", "") as String
        // A token that differs from the one saved at initView or onStop means the login changed,
        // so the wheel reloads.
        if (curToken != this.token) {
            //请求获取转盘数据接口
            presenter.getTurntableData(this) {
                luckData = it
                updateUi(this)
                updateItemViews()
            }
        }
        this.token = MMKVUtil.get("token", "") as String

        val newDate = DateTimeHelper.DurationFormatter.todayString()
        // 日期变化
        if (lastDate != newDate) {
            // Clearing adShowing lets the first resume of a new day show an ad without the 30 s
            // wait.
            adShowing = false
            showAd()
            //请求获取转盘数据接口
            presenter.getTurntableData(this) {
                luckData = it
                updateUi(this)
                updateItemViews()
            }

            //自动签到-以及更新签到日历
            presenter.startSign(this) {
                EventBus.getDefault().post(SignSuccessEvent())
            }
        } else {
            showAd()
            // On the same day, data is reloaded only if none is loaded yet or a countdown is
            // running.
            if (luckData == null || luckData!!.timeSlot > 0) {
                //请求获取转盘数据接口
                presenter.getTurntableData(this) {
                    luckData = it
                    updateUi(this)
                    updateItemViews()
                }
            }
        }
        lastDate = DateTimeHelper.DurationFormatter.todayString()
    }

    override fun onStop() {
        super.onStop()
        // Re-saving here means only a token that changes while the screen is stopped triggers a
        // reload on the next onResume.
        this.token = MMKVUtil.get("token", "") as String
    }

    /**
     * Needs a non-null luckData. Label rules: no chances left today shows "used up"; none in hand
     * shows a countdown when more than 3 are used and timeSlot > 0, otherwise the watch-video
     * prompt; else the count. Examples: todayLeftNumber 6 (4 used) with timeSlot 120 gives a
     * countdown, and todayLeftNumber 8 (2 used) gives the prompt.
     */
    internal fun updateUi(activity: LuckActivity) {
        activity.cancelTimer()
        // The fragment count is shown as a coloured number over 100, and the bar uses the same
        // 0–100 scale.
        activity.tv_progress.text =
            Html.fromHtml("<font color='#FF5656'>${luckData?.mobileFragment}</font>/100")
        activity.pb_motion_process.max = 100
        activity.pb_motion_process.progress = luckData!!.mobileFragment


        if (luckData!!.todayLeftNumber <= 0) {
            activity.luckNum.text = "次数已用完"
        } else {
            if (luckData!!.remainNumber <= 0) {
                if ((maxDailyChances - luckData!!.todayLeftNumber) > 3 && luckData!!.timeSlot > 0) {
                    activity.luckNum.setCompoundDrawables(null, null, null, null)
                    //开始计时了
                    activity.cancelTimer()
                    activity.timer = Timer()
                    val task = LuckCountdownTask(activity, activity.luckNum)
                    activity.countdownTask = task
                    // The first tick runs at once, then one tick every 1000 ms; keeping the task
                    // lets cancelTimer stop it.
                    activity.timer?.schedule(task, 0L, 1000L)
                } else {
                    val drawable: Drawable =
                        activity.resources.getDrawable(R.mipmap.icon_luck_watch_video)
                    // setCompoundDrawables needs explicit bounds, so the icon is given its natural
                    // minimum size.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    activity.luckNum.text = "获取次数"
                    activity.luckNum.setCompoundDrawables(drawable, null, null, null)
                }
            } else {
                activity.luckNum.setCompoundDrawables(null, null, null, null)
                //显示剩余次数
                activity.luckNum.text = "剩余${luckData!!.remainNumber}次"
            }
            // A queued tap fires only when timeSlot is 0 or less, then is cleared. It goes through
            // the click handler, so it still needs remainNumber > 0.
            if (pendingClick) {
                pendingClick = true
                if (luckData != null && luckData?.timeSlot ?: 0 <= 0) {
                    luckButton.performClick()
                    pendingClick = false
                }
            }
        }
    }

    /** Asks the server for the wheel again, as when the next chance's countdown has run out. */
    internal fun refreshLuck() {
        // Same reload as in onResume: the new data replaces luckData, then labels and tiles are
        // redrawn.
        presenter.getTurntableData(this) {
            luckData = it
            updateUi(this)
            updateItemViews()
        }
    }

    /**
     * Cancels the task and its Timer and clears both; with no countdown running, the null-safe
     * calls do nothing.
     */
    internal fun cancelTimer() {
        countdownTask?.cancel()
        countdownTask = null
        timer?.cancel()
        timer = null
    }

    /**
     * Shows a feed ad only when ll_ad_content exists. After adShowing is set, calls within 30 s of
     * lastAdTime return early. lastAdTime starts at 0, so the second call still shows an ad.
     */
    private fun showAd() {
        if (adShowing) {
            if (System.currentTimeMillis() - lastAdTime < 30_000) return
            lastAdTime = System.currentTimeMillis()
        }
        adContainer?.let {
            adShowing = true
            startFeedAd(it)
        }
    }
}
