/*
 * Shows the user's check-in reward history. The history is built from a JSON list of gold records
 * stored in MMKV under "gold_record", keeping only entries whose type marks a check-in gold
 * reward. The screen shows the stored "sign_days" count, the summed reward money and a list with a
 * fixed footer; an empty view and an alternate title replace the list when no matching records
 * exist. Records are read once in loadData, while each onResume asks the view model to reload
 * point and withdrawal data.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.databinding.ActivitySignRecordBinding
import com.jallenia.videoduoduo.ui.earn.adapter.GoldRecordAdapter
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WithDrawViewModel
import com.jallenia.videoduoduo.util.MMKVUtil
import com.csxa.freevideo.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar

class SignRecordActivity : AdBaseActivity<WithDrawViewModel, ActivitySignRecordBinding>() {

    lateinit var recordAdapter: GoldRecordAdapter


    override fun getLayoutId(): Int {
        return R.layout.activity_sign_record
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(findViewById<View>(R.id.title_bar)).statusBarDarkFont(true).init()
        findViewById<TextView>(R.id.tv_title).text = "我的战绩"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun loadData() {
        val itemList = ArrayList<GoldRecordBean>()

        // Any read or parse failure is swallowed and leaves the list empty, so the screen then
        // shows the empty state.
        try {
            val goldRecord = MMKVUtil.get("gold_record", "") as String
            if (goldRecord.isNotEmpty()) {
                val gson = Gson()
                val listType = object : TypeToken<List<GoldRecordBean>>() {}.type
                val records = gson.fromJson<List<GoldRecordBean>>(goldRecord, listType)
                itemList.addAll(records.toMutableList())
            }
        } catch (e: Exception) {
        }

        // Matching is by exact type text, so records with any other type label are left out.
        val list = itemList.filter { it.type == "打卡领金币奖励" }.toMutableList()

        val isEmpty = list.isEmpty()
        mDataBinding.emptyView.isVisible = isEmpty
        mDataBinding.titleText.text = if (isEmpty) "我的打卡记录" else "我的打卡奖励"
        // The count defaults to 0 when "sign_days" has never been stored.
        val signDays = MMKVUtil.get("sign_days", 0)
        mDataBinding.dayCountText.text = "$signDays"

        // 计算总金额
        val totalAmount = try {
            // Money is stored as text: "1.5" and "0.25" sum to "1.75", and any value that is not a
            // number makes the whole total "0.00".
            list.sumOf { it.money.toDouble() }
                .let { "%.2f".format(it) }
        } catch (e: Exception) {
            "0.00"
        }
        mDataBinding.moneyText.text = totalAmount
        // 配置RecyclerView
        recordAdapter = GoldRecordAdapter(list, isShowItemChildClick = false)
        val footView = layoutInflater.inflate(R.layout.item_record_footer, null)
        footView.rootView.findViewById<TextView>(R.id.tv_tip).text = "没有更多了"
        recordAdapter.setFooterView(footView)

        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.adapter = recordAdapter
    }

    override fun initDataObserver() {
    }

    override fun onResume() {
        super.onResume()
        mViewModel.loadPointInfo()
        mViewModel.loadWithDrawItems()
    }
}
