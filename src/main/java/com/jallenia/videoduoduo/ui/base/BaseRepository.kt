package com.jallenia.videoduoduo.ui.base

import com.jallenia.videoduoduo.util.AdConfigHolder

class BaseRepository<D: BaseDao> {

    /**
     * Built by reflection on first access, so D needs a no-argument constructor.
     */
    private val mDao:D by lazy {
        AdConfigHolder.getClazz<D>(this).getDeclaredConstructor().newInstance()
    }
}
