package com.jallenia.videoduoduo

import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * The app's own App for every test (Robolectric takes the class named Test + the application's
 * name in its place). Robolectric keeps Koin's global context from one test to the next: after each
 * test it is stopped so that the next test's App can start it again.
 */
class TestApp : App(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        stopKoin()
    }
}
