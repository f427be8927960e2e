/*
 * Checks that WithdrawItemCache, with nothing cached, offers three built-in tiers, the first coded
 * withdraw_30.
 */
package com.jallenia.videoduoduo.util

import org.junit.Assert.assertEquals
import org.junit.Test

class WithdrawItemCacheTest {
    @Test
    fun emptyCacheOffersTheBuiltInTiers() {
        val items = WithdrawItemCache.withdrawItems
        assertEquals(listOf("0.3", "100", "200"), items.map { it.money })
        assertEquals("withdraw_30", items[0].uniqueCode)
    }
}
