package com.jallenia.videoduoduo.ui.tab.homepage

/**
 * Runs once the red card's reward video has granted its reward: the server pays the card (prize
 * type 3) and onPaid shows it.
 */
class RedCardRewardAction(private val onPaid: RedCardPaidCallback) : () -> Unit {
    override fun invoke() {
        onPaid.fragment.mViewModel.receiveShortVideoPoint(onPaid, {}, 3)
    }
}
