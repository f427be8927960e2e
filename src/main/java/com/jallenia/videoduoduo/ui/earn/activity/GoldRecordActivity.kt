/*
 * Shows the coin record. The balance, withdrawn amount and total come from the view model, and a
 * list of coin records is read from local MMKV storage. The observers match DrawRecordActivity's,
 * except that nothing is added to the list. The list here comes only from the JSON stored under
 * "gold_record". Point and withdrawal data reload in both loadData and onResume, while the stored
 * list is read only in loadData.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.databinding.ActivityGoldRecordBinding
import com.jallenia.videoduoduo.ui.earn.adapter.GoldRecordAdapter
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WithDrawViewModel
import com.jallenia.videoduoduo.util.MMKVUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.videoduoduo.util.PointHolder

class GoldRecordActivity : AdBaseActivity<WithDrawViewModel, ActivityGoldRecordBinding>() {
    companion object {
        const val defaultPoint = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gold_record
    }

    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {
        mViewModel.pointInfoLiveData.observe(this) {
            var currentPoint: Int = it.point
            // Placeholder visibility depends only on the point count, so it can show over stored
            // records when the point count is 0.
            mDataBinding.includeEmpty.root.visibility = if (currentPoint == 0) View.VISIBLE else View.GONE
            mDataBinding.tvMoney.text = PointHolder.pointInfo.money

        }
        mViewModel.loadedLiveData.observe(this) {
            if (it) {
                // The total is the balance plus 0.3, formatted to two decimals. For example,
                // "2.00" gives "2.30". Otherwise the balance is shown as it is.
                mDataBinding.tvDrawMoney.text = "0.3"
                mDataBinding.tvTotalMoney.text =
                    String.format("%.2f", PointHolder.pointInfo.money.toDouble() + 0.3)
            } else {
                mDataBinding.tvDrawMoney.text = "0"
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
    }

    override fun loadData() {
        mViewModel.loadPointInfo()
        mViewModel.loadWithDrawItems()
        val goldRecordItems = mutableListOf<GoldRecordBean>()
        try {
            // An empty string, the default when the key is missing, means nothing is stored. JSON
            // that fails to parse throws, and the catch leaves the list empty.
            val allRecord = MMKVUtil.get("gold_record", "") as String
            if (allRecord.isNotEmpty()) {
                // The anonymous TypeToken subclass keeps the List<GoldRecordBean> element type, so
                // Gson builds GoldRecordBean objects rather than generic maps.
                val goldRecordTypeToken = object : TypeToken<List<GoldRecordBean>>() {}.type
                val storedRecords: List<GoldRecordBean> =
                    Gson().fromJson(allRecord, goldRecordTypeToken)
                goldRecordItems.addAll(storedRecords)
            }
        } catch (e: Exception) {
            // unreadable stored records leave the list empty
        }

        val itemList: List<GoldRecordBean>
        // The last stored record is shown first. For example, stored [A, B, C] displays as [C, B,
        // A]. Lists of zero or one item are only copied.
        itemList = if (goldRecordItems.size <= 1) {
            goldRecordItems.toList()
        } else {
            val revGoldRecordItems = goldRecordItems.toMutableList()
            revGoldRecordItems.reverse()
            revGoldRecordItems
        }

        val item = itemList.toMutableList()
        // The adapter gets a mutable copy of the ordered list and a footer row, and it is built
        // once per loadData call.
        recordAdapter = GoldRecordAdapter(item, false)
        val footerView = layoutInflater.inflate(R.layout.item_record_footer, null)
        recordAdapter.setFooterView(footerView)
        val linearLayoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.layoutManager = linearLayoutManager
        mDataBinding.recyclerView.adapter = recordAdapter
    }

    override fun onResume() {
        super.onResume()
        mViewModel.loadPointInfo()
        mViewModel.loadWithDrawItems()
    }
}
