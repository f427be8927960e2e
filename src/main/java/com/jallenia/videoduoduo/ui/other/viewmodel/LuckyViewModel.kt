package com.jallenia.videoduoduo.ui.other.viewmodel

import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel

/**
 * The lucky wheel's view model. The wheel asks the server through LuckFragmentPresenter, which
 * the phone-fragment screens share, so nothing is kept here.
 */
class LuckyViewModel : BaseViewModel<BaseRepository<*>>()
