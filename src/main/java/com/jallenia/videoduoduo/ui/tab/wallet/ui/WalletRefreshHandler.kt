/*
 * Handler callback that, for messages with what 1, refreshes earnings through the fragment's view
 * model. Type 0 casts to HotVideoEarnFragment2 and calls getEarnPointInfoV2, and any other type
 * casts to WalletFragment and calls getEarnPointInfo. Other what values do nothing.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.os.Handler
import android.os.Message
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment

class WalletRefreshHandler(val fragment: BaseLazyFragment<*, *>, val type: Int) :
    Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        when (type) {
            0-> {
                val fragment = this.fragment as HotVideoEarnFragment2

                if (message.what == 1) {
                    //获取当前金额
                    fragment.mViewModel.getEarnPointInfoV2()
                }
            }

            else -> {
                val fragment = this.fragment as WalletFragment

                if (message.what == 1) {
                    //获取当前信息及金额
                    fragment.mViewModel.getEarnPointInfo()
                }
            }
        }
        return false
    }
}
