package com.jallenia.videoduoduo.ui.splash

import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel

/** The splash screens' view model: guest registration runs through its launch. */
class SplashViewModel : BaseViewModel<BaseRepository<*>>()
