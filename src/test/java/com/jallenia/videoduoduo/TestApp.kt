package com.jallenia.videoduoduo

import org.greenrobot.eventbus.EventBus
import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * The app's own App for every test (Robolectric takes the class named Test + the application's
 * name in its place). Robolectric keeps Koin's global context from one test to the next: after each
 * test it is stopped so that the next test's App can start it again; EventBus's subscribers are
 * kept too.
 */
class TestApp : App(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        stopKoin()
        // The screens a test left open leave EventBus, as they would when the app ends: else a
        // later test's events reach them (a stale home screen would take the float badge's reward).
        val bus = EventBus.getDefault()
        val subscribers = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>
        subscribers.keys.toList().forEach { bus.unregister(it) }
    }
}
