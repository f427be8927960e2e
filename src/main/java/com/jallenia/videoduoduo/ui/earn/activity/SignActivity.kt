/*
 * Runs the daily check-in screen: a streak calendar of day views and an eight-slot prize wheel
 * whose button opens only while draws remain. initView caches the calendar and prize views, parses
 * the fixed wheel parameters and wires the click actions. onResume decides whether to fetch
 * turntable data through SignViewModel. Each fetch stores luckBean, then calls refreshLuckState
 * and refreshSignViews. A draw result goes to SignLuckResultHandler, which sets targetIndex and
 * animates from animFrom. State is shared through the MMKV keys token, sign_days, sign_today and
 * login_info.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.AppConfigLuckBean
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.LuckBean
import com.jallenia.videoduoduo.databinding.ActivitySignBinding
import com.jallenia.videoduoduo.ui.earn.viewmodel.SignViewModel
import com.jallenia.videoduoduo.util.AppUtils
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.ViewClickUtil
import com.csxa.freevideo.R
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import session.UserSession
import session.UserSession.LoginInfoTypeToken
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay
import com.jallenia.videoduoduo.util.AnimUtil

class SignActivity : AdBaseActivity<SignViewModel, ActivitySignBinding>() {

    /**
     * Eight entries parsed in initView. refreshSignViews reads entry i for prize view i, so this
     * list and luckItemViews must keep the same order.
     */
    private var turntableParams: List<AppConfigLuckBean.TurntableDrawParams>? = null
    override fun getLayoutId() = R.layout.activity_sign

    var luckBean: LuckBean? = null
    var isDrawing = false
    /**
     * Token seen at the last resume or stop; onResume compares the stored token with it to detect
     * a login change.
     */
    private var token = ""

    // 循环转圈次数
    val loops = 3
    /**
     * Date of the last resume; a different date in onResume triggers a refetch so that a new day's
     * draws load.
     */
    private var lastDate = ""

    // 目标位置
    var targetIndex = 0

    // 缓存奖品 View
    private val luckItemViews = ArrayList<View>()

    // 缓存打卡日历View
    private val dayViews = ArrayList<View>()

    // 抽奖按钮
    private lateinit var luckButton: View

    // 起始动画索引
    var animFrom = 0

    // The spin's views and position, as SignAnimationUpdateListener moves the marker; the next
    // spin starts where this one stopped.
    val luckViews: List<View> get() = luckItemViews
    var currentPosition: Int
        get() = animFrom
        set(value) {
            animFrom = value
        }

    /** Reads the wheel and the streak again, after a draw. */
    fun refreshLuck() {
        // Store the bean before refreshing, since refreshLuckState dereferences luckBean with !!.
        mViewModel.getTurntableData(this) {
            luckBean = it
            refreshLuckState()
            refreshSignViews()
        }
    }

    /**
     * Must run before any refresh: both refresh methods index the cached views and luckButton,
     * which are set up here.
     */
    override fun initView() {
        // 使用固定转盘参数
        turntableParams = com.google.gson.Gson().fromJson(
            """[{"type":1,"number":100,"weight":0.3,"twoWeight":0.96},{"type":1,"number":500,"weight":0.3,"twoWeight":0},{"type":1,"number":50,"weight":0.1,"twoWeight":0.02},{"type":1,"number":200,"weight":0.15,"twoWeight":0},{"type":1,"number":100,"weight":0.05,"twoWeight":0.015},{"type":1,"number":500,"weight":0.05,"twoWeight":0},{"type":1,"number":50,"weight":0.03,"twoWeight":0.01},{"type":1,"number":200,"weight":0.02,"twoWeight":0}]""",
            object : com.google.gson.reflect.TypeToken<List<AppConfigLuckBean.TurntableDrawParams>>() {}.type
        )

        // 初始化状态栏
        ImmersionBar.with(this).run {
            titleBar(R.id.title_bar)
            statusBarDarkFont(true)
            init()
        }

        // 关闭按钮
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "每日打卡"


        // 缓存日历View
        dayViews.apply {
            // Icon, text and line triples for days 1 to 7, then a final icon: 22 views in all.
            // refreshSignViews relies on this order to select three views per signed day.
            clear()
            add(mDataBinding.dayIcon1)
            add(mDataBinding.dayText1)
            add(mDataBinding.dayLine1)
            add(mDataBinding.dayIcon2)
            add(mDataBinding.dayText2)
            add(mDataBinding.dayLine2)
            add(mDataBinding.dayIcon3)
            add(mDataBinding.dayText3)
            add(mDataBinding.dayLine3)
            add(mDataBinding.dayIcon4)
            add(mDataBinding.dayText4)
            add(mDataBinding.dayLine4)
            add(mDataBinding.dayIcon5)
            add(mDataBinding.dayText5)
            add(mDataBinding.dayLine5)
            add(mDataBinding.dayIcon6)
            add(mDataBinding.dayText6)
            add(mDataBinding.dayLine6)
            add(mDataBinding.dayIcon7)
            add(mDataBinding.dayText7)
            add(mDataBinding.dayLine7)
            add(mDataBinding.dayIcon8)
        }

        // 初始化奖品列表
        val root = mDataBinding.layoutLuck.root
        // Position i here is prize slot i, matched against targetIndex and turntableParams[i].
        luckItemViews.apply {
            clear()
            add(root.findViewById(R.id.rl_item0))
            add(root.findViewById(R.id.rl_item1))
            add(root.findViewById(R.id.rl_item2))
            add(root.findViewById(R.id.rl_item3))
            add(root.findViewById(R.id.rl_item4))
            add(root.findViewById(R.id.rl_item5))
            add(root.findViewById(R.id.rl_item6))
            add(root.findViewById(R.id.rl_item7))
        }

        // 初始化按钮
        luckButton = root.findViewById<View>(R.id.btn_lottery)
        // Stays disabled until refreshLuckState finds draws left after a fetch.
        luckButton.isEnabled = false
        AnimUtil.startPulse(luckButton)

        // 初始化每日打卡

        refreshSignViews()

        // 点击打卡
        val btnSign = mDataBinding.btnSign
        btnSign.setClickDelay(2000L, SignClickAction(this))

        // 点击抽奖
        luckButton.setClickDelay(2000L, SignLuckClickAction(this))

        // 点击规则
        val ruleButton = mDataBinding.btnRule
        ruleButton.setClickDelay(2000L, SignRuleClickAction(this))

        // 点击明细
        val btnRecord = mDataBinding.btnRecord
        btnRecord.setClickDelay(2000L, SignRecordClickAction(this))

        // Read here, so on the first resume the token matches and the first fetch comes from the
        // date check or from luckBean still being null.
        token = MMKVUtil.get("token", "") as String

        lastDate = DateTimeHelper.DurationFormatter.todayString()
    }

    override fun initDataObserver() {
    }


    override fun onResume() {
        super.onResume()

        // A login or logout since the last stop changed the stored token, so data is reloaded for
        // the current account.
        if (MMKVUtil.get("token", "") as String != token) {
            mViewModel.getTurntableData(this) {
                luckBean = it
                refreshLuckState()
                refreshSignViews()
            }
        }
        token = MMKVUtil.get("token", "") as String

        // When getCurrentDate returns the network-error message, skip the date checks and leave
        // lastDate as it is.
        if (mViewModel.getCurrentDate() == "当前网络不稳定，请重新操作") return

        // A new date always refetches. On the same date, a refetch happens only when luckBean is
        // null or its timeSlot is above zero; SignLuckResultHandler copies timeSlot from each draw
        // result.
        if (lastDate != mViewModel.getCurrentDate()) {
            //日期变化了，重新请求
            mViewModel.getTurntableData(this) {
                luckBean = it
                refreshLuckState()
                refreshSignViews()
            }

        } else if (luckBean == null || luckBean!!.timeSlot > 0) {
            mViewModel.getTurntableData(this) {
                luckBean = it
                refreshLuckState()
                refreshSignViews()
            }
        }
        lastDate = mViewModel.getCurrentDate()

    }

    /**
     * 保存 token 变化
     */
    override fun onStop() {
        super.onStop()

        // Re-reading the token here means onResume only sees a token change that happened while
        // the screen was not visible.
        token = MMKVUtil.get("token", "") as String

    }

    /**
     * 更新数据
     */
    @SuppressLint("SetTextI18n")
    fun refreshSignViews() {
        //打卡
        val signDays = MMKVUtil.get("sign_days", 0) as Int
        // Example: sign_days 2 selects indices 0 to 5, the icon, text and line of days 1 and 2. A
        // value of 7 selects 21 views and leaves dayIcon8. Above 7 selects all 22, and 0 selects
        // nothing.
        if (signDays != 0) {
            if (signDays <= 7) {
                for (i in 0 until signDays * 3) {
                    dayViews[i].isSelected = true
                }
            } else {
                dayViews.forEach { it.isSelected = true }
            }
        }

        // 刷新奖品页面
        luckItemViews.forEachIndexed { index, view ->
            val drawParam = turntableParams?.get(index) ?: return
            // If turntableParams is null, the return before this line leaves refreshSignViews
            // itself, because forEachIndexed is inline, so no slot is updated.
            val priceTv = view.findViewById<TextView>(R.id.tv_des_item_sign)
            val checkIv = view.findViewById<ImageView>(R.id.iv_luck)
            // The login JSON is parsed again for each slot. An empty string gives null, and each
            // parsed bean also sets UserSession.userId.
            val loginInfoJson = MMKVUtil.get("login_info", "") as String
            val loginInfoBean = if (loginInfoJson.isEmpty()) {
                null
            } else {
                Gson().fromJson<LoginInfoBean>(loginInfoJson, LoginInfoTypeToken().type).also {
                    UserSession.userId = it.id
                }
            }

            loginInfoBean?.let {
                // The amount comes from AppUtils.filterPoints over the user's point,
                // startDoublePoint and this slot's number. With no stored login, the text is left
                // unchanged.
                priceTv.text = AppUtils.filterPoints(
                    it.point,
                    it.startDoublePoint,
                    drawParam.number
                ).toString()
            }
            // Only the slot at targetIndex shows its mark, so the last draw's prize stays marked
            // after a refresh.
            checkIv.visibility = if (index == targetIndex) View.VISIBLE else View.GONE
        }
    }

    /**
     * 更新状态
     */
    private fun refreshLuckState() {
        // sign_today is set once a draw's animation finishes; the wheel opens while draws are left.
        if (MMKVUtil.get("sign_today", false) as Boolean)
        // 当日已领取
        {
            // Once sign_today is set, the wheel stays locked until that flag is cleared, whatever
            // luckBean says.
            mDataBinding.tvLuckCount.text = "目前您有0次抽奖机会"
            luckButton.isEnabled = false
        } else {
            // 如果点过
            if (luckBean!!.todayLeftNumber <= 0) {
                // 已点完
                mDataBinding.tvLuckCount.text = "目前您有0次抽奖机会"
                // This branch needs luckBean to be non-null; every caller assigns it just before
                // calling. A count at or below zero locks the wheel.
                luckButton.isEnabled = false
            } else {
                // Example: todayLeftNumber 2 shows a count of 2 and enables the button.
                mDataBinding.tvLuckCount.text = "目前您有${luckBean!!.todayLeftNumber}次抽奖机会"
                luckButton.isEnabled = true
            }
        }
    }
}
