/*
 * Collects unrelated static helpers: thin wrappers over Kotlin coroutine intrinsics, a per-user
 * withdraw point lookup, a Koin module builder and a Gson ObjectConstructor that yields
 * LinkedHashMap. The file-level suppression is what lets runBlockingScope reach internal
 * kotlinx.coroutines members such as ScopeCoroutine, makeCompletingOnce and unboxState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallenia.videoduoduo.util

import com.google.gson.internal.ObjectConstructor
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.ad.utils.LogUtil
import org.koin.core.module.Module as ModuleDefinition
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import session.UserSession

class CoroutineUtils : ObjectConstructor<Any> {

    companion object {
        @JvmStatic
        suspend fun <T> awaitAll(deferreds: Array<out Deferred<T>>): List<T> {
            // An empty array returns at once without suspending.
            if (deferreds.isEmpty()) return emptyList()
            return kotlinx.coroutines.awaitAll(*deferreds)
        }

        @JvmStatic
        fun <R, T> createCoroutine(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>
        ): Continuation<Unit> {
            // The returned continuation does nothing until it is resumed, and because it is not
            // intercepted it runs on whichever thread resumes it.
            return block.createCoroutineUnintercepted(receiver, completion)
        }

        @JvmStatic
        fun getNextWithdrawPoint(): Int {
            // The key appends the current user id, so each user has a separate stored value; 0 is
            // the default when nothing is stored.
            val point = MMKVUtil.get("next_withdraw_point:" + UserSession.userId, 0) as Int
            if (point == 0) {
                // With no stored point, the first cached withdraw item's point is used, and get(0)
                // throws if that list is empty.
                val withdrawPoint = WithdrawItemCache.withdrawItems
                return withdrawPoint.get(0).point
            }
            return point
        }

        @JvmStatic
        fun <T> intercept(c: Continuation<T>): Continuation<T> {
            // Wraps the continuation with the dispatcher from its context, so resuming it
            // dispatches instead of running inline.
            return c.intercepted()
        }

        @JvmStatic
        fun buildModule(moduleDeclaration: (ModuleDefinition) -> Unit): ModuleDefinition {
            // Passing false leaves the module not flagged as created at start.
            val moduleDefinition = ModuleDefinition(false)
            moduleDeclaration.invoke(moduleDefinition)
            return moduleDefinition
        }

        // Starts the block without dispatching and returns its result, or COROUTINE_SUSPENDED
        // while the scope still waits for the block or its children.
        @JvmStatic
        internal fun <T> runBlockingScope(
            scope: ScopeCoroutine<T>,
            receiver: ScopeCoroutine<T>,
            block: suspend ScopeCoroutine<T>.() -> T
        ): Any? {
            val result = try {
                block.startCoroutineUninterceptedOrReturn(receiver, scope)
            } catch (e: Throwable) {
                // A block that throws straight away is turned into a failed result, so it goes
                // through the same completion path as a returned value.
                CompletedExceptionally(e, false)
            }
            if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            // If the scope's children are still running, this yields COMPLETING_WAITING_CHILDREN
            // and the scope completes later through its continuation.
            val state = scope.makeCompletingOnce(result)
            if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
            if (state is CompletedExceptionally) throw state.cause
            // unboxState strips the internal box from an incomplete state and returns the plain
            // result.
            return state.unboxState()
        }
    }

    fun createHashMap(): HashMap<Any, Any> {
        return HashMap()
    }

    /**
     * Gson calls this to create map instances, and a LinkedHashMap keeps entries in insertion
     * order.
     */
    override fun construct(): Any {
        return LinkedHashMap<Any, Any>()
    }

    val oaid: String
        get() = AdLocalCache.oaid.also {
            // Every read of oaid writes its value to the log.
            LogUtil.log("CJAdSdk.Init", "BDConvert 读取oaid $it")
        }
}
