package com.jallenia.videoduoduo.ui.base

import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.util.AdConfigHolder

class BaseRepository<D: BaseDao> {

    /**
     * Built by reflection on first access, so D needs a no-argument constructor.
     */
    private val mDao:D by lazy {
        AdConfigHolder.getClazz<D>(this).getDeclaredConstructor().newInstance()
    }

    /**
     * Redeems a double-reward secret; the answer is the account's new balance.
     */
    suspend fun receivePoints(doubleSecret: String) = execute { api.receivePoints(doubleSecret) }
}
