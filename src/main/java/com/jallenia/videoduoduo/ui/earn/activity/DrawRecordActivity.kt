/*
 * Shows the withdrawal record: the balance, the amount withdrawn, the total, a list of withdrawals
 * and a link to the coin record. Two view-model streams drive the screen. pointInfoLiveData
 * toggles the empty view and the balance, and loadedLiveData decides whether one withdrawal entry
 * is listed and how the totals are worked out. Both loads run in loadData and again in onResume,
 * so the list is rebuilt from scratch after each return to the screen.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.databinding.ActivityDrawRecordBinding
import com.jallenia.videoduoduo.ui.earn.adapter.GoldRecordAdapter
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WithDrawViewModel
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.ViewClickUtil
import com.gyf.immersionbar.ImmersionBar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay
import com.jallenia.videoduoduo.util.PointHolder

class DrawRecordActivity : AdBaseActivity<WithDrawViewModel, ActivityDrawRecordBinding>() {
    companion object {
        const val defaultPoint = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_draw_record
    }

    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {
        mViewModel.pointInfoLiveData.observe(this) {
            var currentPoint: Int = it.point
            // The empty placeholder follows the point count, not the list contents. With a point
            // count of 0 it shows even when loadedLiveData has added an entry.
            mDataBinding.includeEmpty.root.visibility = if (currentPoint == 0) View.VISIBLE else View.GONE
            mDataBinding.tvMoney.text = PointHolder.pointInfo.money
        }

        mViewModel.loadedLiveData.observe(this) {
            val list = mutableListOf<GoldRecordBean>()
            if (it) {
                // The entry's date comes from the MMKV key "draw_time", and "nothing" marks an
                // unset value.
                var time: String = MMKVUtil.get("draw_time", "nothing") as String
                val goldRecord = GoldRecordBean()
                goldRecord.id = 99
                goldRecord.type = "微信到账"
                goldRecord.money = "0.30"
                goldRecord.gold = "3000"
                // On the first true emission, the current time is formatted as year-month-day
                // hour:minute and stored. Later visits keep showing that first time rather than
                // the current one.
                if (time == "nothing") {
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    val date = Date(System.currentTimeMillis())
                    time = simpleDateFormat.format(date)
                    MMKVUtil.put("draw_time", time)
                }
                goldRecord.date = time
                list.add(goldRecord)
            }
            // recordAdapter is lateinit and is only assigned here, so it stays unset until
            // loadedLiveData first emits. Each emission builds a new adapter, footer and layout
            // manager, replacing the previous ones.
            recordAdapter = GoldRecordAdapter(list, true)
            val footerView = layoutInflater.inflate(R.layout.item_record_footer, null)
            recordAdapter.setFooterView(footerView)
            val linearLayoutManager = LinearLayoutManager(this)
            mDataBinding.recyclerView.layoutManager = linearLayoutManager
            mDataBinding.recyclerView.adapter = recordAdapter
            if (it) {
                mDataBinding.tvDrawMoney.text = "0.30"
                // The total is the balance plus the listed 0.30, formatted to two decimals. For
                // example, a balance of "1.20" gives "1.50".
                mDataBinding.tvTotalMoney.text =
                    String.format("%.2f", PointHolder.pointInfo.money.toDouble() + 0.3)
            } else {
                mDataBinding.tvDrawMoney.text = "0"
                // With no entry listed, the total is the balance string unchanged.
                mDataBinding.tvTotalMoney.text = PointHolder.pointInfo.money
            }
        }
    }

    /**
     * recycler adapter
     */
    lateinit var recordAdapter: GoldRecordAdapter

    override fun initView() {
        val title = findViewById<View>(R.id.title_bar)
        ImmersionBar.with(this)
            .titleBar(title)
            .statusBarDarkFont(true)
            .init()
        findViewById<TextView>(R.id.tv_title).text = "提现记录"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        mDataBinding.btnRewardRecord.setClickDelay(2000) {
            startActivity(Intent(this@DrawRecordActivity, GoldRecordActivity::class.java))
        }
    }

    override fun loadData() {
        mViewModel.loadPointInfo()
        mViewModel.loadWithDrawItems()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.loadPointInfo()
        mViewModel.loadWithDrawItems()
    }
}
