/*
 * Cards load lazily through GuaGuaViewModel.loadCards. They load again on every
 * GuaCardsUpdateEvent, which scratch posts after a paid claim and which arrives on the main
 * thread. regEvent returning true registers the fragment for that event. The cardData observer
 * hides the loading mask, replaces the grid's list and gives the winners banner a new adapter; the
 * pointInfo observer writes the gold and money labels. A tapped card is checked, then turned into
 * the extras the detail activity reads.
 */
package com.jallenia.videoduoduo.ui.tab.guagua

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.bean.ScratchCardParamBean
import com.jallenia.videoduoduo.databinding.FragmentGuaGuaBinding
import com.jallenia.videoduoduo.ui.other.activity.ActionClickListener
import com.jallenia.videoduoduo.ui.tab.guagua.adapter.GuaCardAdapter
import com.jallenia.videoduoduo.ui.tab.guagua.adapter.GuaUserAdapter
import com.jallenia.videoduoduo.util.PointUtils
import com.youth.banner.Banner
import event.GuaCardsUpdateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtil

/**
 * The scratch-card tab: the balance, a banner of winners and the day's cards. A card opens
 * GuaGuaDetailActivity to be scratched; a scratched card waits for the next day.
 */
class GuaGuaFragment : BaseLazyFragment<GuaGuaViewModel, FragmentGuaGuaBinding>() {
    /**
     * A property of the fragment, so the same adapter is reused whenever the view is rebuilt; the
     * observers only swap its list.
     */
    private val cardAdapter = GuaCardAdapter(R.layout.item_gua_card, mutableListOf())

    override fun getLayoutId(): Int = R.layout.fragment_gua_gua

    override fun regEvent(): Boolean = true

    override fun initView() {
        mDataBinding.rvCards.layoutManager = GridLayoutManager(requireContext(), 2)
        mDataBinding.rvCards.adapter = cardAdapter
        // getItem is cast, so the adapter's data must hold only ScratchCardParamBean.
        cardAdapter.setOnItemClickListener { _, _, position -> openCard(cardAdapter.getItem(position) as ScratchCardParamBean) }
        mDataBinding.tvWithdraw.setOnClickListener(ActionClickListener(1, this))
    }

    override fun initDataObserver() {
        mViewModel.cardData.observe(viewLifecycleOwner) { data ->
            mDataBinding.llMask.visibility = View.GONE
            // setList replaces the whole list on each load, so a card scratched elsewhere shows
            // its new status after the reload.
            cardAdapter.setList(data.scratchCardParams)
            @Suppress("UNCHECKED_CAST")
            (mDataBinding.usersBanner as Banner<Any?, GuaUserAdapter>).setAdapter(GuaUserAdapter(data.userList))
                .setOrientation(Banner.VERTICAL)
                .addBannerLifecycleObserver(viewLifecycleOwner)
        }
        mViewModel.pointInfo.observe(viewLifecycleOwner) {
            mDataBinding.tvGold.text = "${it.point}金币"
            mDataBinding.tvMoney.text = "≈${it.money}元"
        }
    }

    override fun lazyLoadData() {
        mViewModel.loadCards()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuaCardsUpdateEvent(event: GuaCardsUpdateEvent) {
        mViewModel.loadCards()
    }

    /** Opens a card as the home screen's scratch icon does, from this tab's scene (2). */
    private fun openCard(card: ScratchCardParamBean) {
        // status -1 marks a card already scratched today; it shows a toast instead of opening.
        if (card.status == -1) {
            ToastUtil.show("这张卡已刮过，等待刷新")
            return
        }
        // Only rewardType 1 is gold, discounted by PointUtils with 6. Any other type passes 0 as
        // bigPrizeGoldNum: rewardType 2 with rewardPoint 5 gives the prize text 5元现金.
        val gold = if (card.rewardType == 1) PointUtils.applyPointDiscount(card.rewardPoint, 6) else 0
        startActivity(Intent(requireContext(), GuaGuaDetailActivity::class.java).apply {
            putExtra("id", card.id)
            putExtra("sceneType", 2)
            putExtra("prize", if (card.rewardType == 1) "${gold}金币" else "${card.rewardPoint}元现金")
            putExtra("bigPrizeGoldNum", gold)
            // A null interval list leaves the extra absent, and the detail screen keeps its
            // default interval text.
            putIntegerArrayListExtra("extraRewardInterval", card.extraRewardRandomInterval)
        })
    }
}
