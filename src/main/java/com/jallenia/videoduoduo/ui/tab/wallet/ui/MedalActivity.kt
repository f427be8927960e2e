/*
 * Shows three three-column medal grids (today's challenge, accumulated days, new user) and lets
 * the user claim a medal's gold. One view-model emission fills all three adapters, so initView
 * must create them before data arrives. Clicking an item's child view plays a reward video and
 * then asks the view model to claim that medal. ReceiveMedalCallback marks the item as received
 * and opens the gold dialog. The dialog can play another video to double the gold, and
 * ShowGetGoldCallback reopens it with the doubled result.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.MedalBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.databinding.ActivityMedalBinding
import com.jallenia.videoduoduo.ui.tab.wallet.adpater.MedalAdapter
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.MedalViewModel
import com.jallenia.videoduoduo.util.DateStampHelper
import com.jallenia.videoduoduo.util.DialogHelper
import com.gyf.immersionbar.ImmersionBar

class MedalActivity : AdBaseActivity<MedalViewModel, ActivityMedalBinding>() {

    /**
     * One adapter per grid; the numbers 1, 2 and 3 passed at construction are the only difference
     * between the three, apart from the sign flag on the new-user one.
     */
    private lateinit var todayChallengeAdapter: MedalAdapter
    private lateinit var accumulateAdapter: MedalAdapter
    internal lateinit var newUserAdapter: MedalAdapter
    
    /**
     * Read from the launching intent in initVar. Its value is only used when newUserAdapter is
     * constructed, so a later change does not reach that adapter.
     */
    internal var isDoubleSigned = false
    /**
     * Makes onResume show the interstitial and log today's date only on the first resume of this
     * activity instance, not on each return from a video or dialog.
     */
    private var adShown = false

    override fun getLayoutId(): Int = R.layout.activity_medal

    override fun initDataObserver() {
        // Each emission replaces all three lists at once; an empty list for one section clears
        // that grid.
        mViewModel.medalListData.observe(this) { bean ->
            todayChallengeAdapter.setList(bean.today)
            accumulateAdapter.setList(bean.days)
            newUserAdapter.setList(bean.newCustomer)
        }
    }

    override fun initVar() {
        // Falls back to the field's current value, which is false unless something set it before
        // this call.
        isDoubleSigned = intent.getBooleanExtra("isDoubleSigned", isDoubleSigned)
    }

    override fun initView() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(R.id.title_bar)
        immersionBar.statusBarDarkFont(true)
        immersionBar.statusBarColor(R.color.white)
        immersionBar.init()

        findViewById<TextView>(R.id.tv_title).text = "勋章殿堂"

        // 今日挑战
        todayChallengeAdapter = MedalAdapter(mutableListOf(), 1, false)
        mDataBinding.rvTodayChallenge.layoutManager = GridLayoutManager(this, 3)
        mDataBinding.rvTodayChallenge.adapter = todayChallengeAdapter

        // 累计天数
        accumulateAdapter = MedalAdapter(mutableListOf(), 2, false)
        mDataBinding.rvAccumulate.layoutManager = GridLayoutManager(this, 3)
        mDataBinding.rvAccumulate.adapter = accumulateAdapter

        // 新人挑战
        newUserAdapter = MedalAdapter(mutableListOf(), 3, isDoubleSigned)
        mDataBinding.rvNewUser.layoutManager = GridLayoutManager(this, 3)
        mDataBinding.rvNewUser.adapter = newUserAdapter

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        todayChallengeAdapter.setOnItemChildClickListener { _, _, position ->
            receiveMedal(todayChallengeAdapter.getItem(position), todayChallengeAdapter, position)
        }

        accumulateAdapter.setOnItemChildClickListener { _, _, position ->
            receiveMedal(accumulateAdapter.getItem(position), accumulateAdapter, position)
        }

        newUserAdapter.setOnItemChildClickListener { _, _, position ->
            receiveMedal(newUserAdapter.getItem(position), newUserAdapter, position)
        }
    }

    override fun loadData() {
        mViewModel.requestData()
    }

    override fun onResume() {
        super.onResume()
        if (!adShown) {
            adShown = true
            startInterstitialAd()
            DateStampHelper.DateStamp.logToday()
        }
    }

    /**
     * The view model is called only from the reward-video callback, so a medal is claimed only
     * after the ad completes.
     */
    private fun receiveMedal(data: MedalBean, adapter: MedalAdapter, position: Int) {
        startRewardVideoAd(callback = {
            mViewModel.receiveMedal(data, ReceiveMedalCallback(data, adapter, position, this))
        })
    }

    /**
     * Claims the medal at position of adapter; MedalItemClickListener calls this after its video.
     */
    fun receiveMedalReward(adapter: MedalAdapter, position: Int) {
        // Unlike receiveMedal, this claims at once without playing a video, and it reads the item
        // from the adapter at call time.
        val data = adapter.getItem(position)
        mViewModel.receiveMedal(data, ReceiveMedalCallback(data, adapter, position, this))
    }

    /**
     * The first lambda, the double action, plays a reward video and then requests doubled gold.
     * Its ShowGetGoldCallback calls this method again, so each successful doubling reopens the
     * dialog. The second lambda does nothing.
     */
    fun showGetGoldDialog(data: ReceiveGoldData) {
        DialogHelper.showReceiveGoldDialog(this, data, {
            startRewardVideoAd(callback = {
                mViewModel.doubleGold(data, ShowGetGoldCallback(this))
            })
        }, {})
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapters are asked to stop their item animations once the activity is gone.
        todayChallengeAdapter.stopAnimations()
        accumulateAdapter.stopAnimations()
        newUserAdapter.stopAnimations()
    }
}
