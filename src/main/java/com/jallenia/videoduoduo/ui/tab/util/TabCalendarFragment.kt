/*
 * Shows a calendar and a festival list as child fragments, plus a feed ad. All of these are added
 * only when the lazy-load hook fires, not at view setup. initView just makes the status bar
 * transparent with dark icons. lazyLoadData fills the two containers and hands the ad container to
 * the host activity.
 */
package com.jallenia.videoduoduo.ui.tab.util

import android.widget.FrameLayout

import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.databinding.FragmentTabCalendarBinding
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.csxa.freevideo.R
import com.ralterix.android.tools.calendar.CalendarFragment
import com.ralterix.android.tools.calendar.FestivalFragment
import com.gyf.immersionbar.ImmersionBar

class TabCalendarFragment: BaseLazyFragment<BaseViewModel<*>, FragmentTabCalendarBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_calendar
    }

    override fun initView() {
        // Immersion bar setup for this fragment
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
    }

    override fun initDataObserver() {
    }

    override fun lazyLoadData() {
        // Each replace targets its own container, so a repeated load swaps in fresh instances
        // instead of stacking them.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_a, CalendarFragment.newInstance(), "CalendarFragment")
            .commit()
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_b, FestivalFragment.newInstance(), "FestivalFragment")
            .commit()
        // The host must be an AdBaseActivity; any other activity makes this cast throw.
        val activity = requireActivity() as AdBaseActivity<*, *>
        val llAd: FrameLayout = mDataBinding.llAd
        activity.startFeedAd(llAd)
    }

}
