package com.jallenia.videoduoduo.net

import com.jallenia.videoduoduo.bean.LoginInfoBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import session.UserSession

@RunWith(RobolectricTestRunner::class)
class BackendTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
        }
    }

    @Test
    fun guestReceivesGoldAndReadsItBack() = runBlocking {
        val login = execute { api.doRegisterTourist(HashMap()) } as Result.Success<LoginInfoBean>
        UserSession.saveLoginInfo(login.data)

        val gold = (execute { api.signIn(1) } as Result.Success).data
        assertTrue(gold.receivePoint > 0)
        assertEquals(gold.receivePoint, (execute { api.getPointInfo(1) } as Result.Success).data.point)
        // One sign-in a day; its double reward is paid once.
        assertEquals(Result.Failure("今日已签到"), execute { api.signIn(1) })
        assertEquals(2 * gold.receivePoint, (execute { api.doublePoint(gold.doublePointSecret) } as Result.Success).data.point)
        assertEquals(Result.Failure("奖励已领取"), execute { api.doublePoint(gold.doublePointSecret) })
    }
}
