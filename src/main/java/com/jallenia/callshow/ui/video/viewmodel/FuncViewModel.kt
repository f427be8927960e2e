/*
 * View model that adds nothing to BaseViewModel over a BaseRepository.
 */
package com.jallenia.callshow.ui.video.viewmodel

import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel

class FuncViewModel: BaseViewModel<BaseRepository<*>>() {
}
