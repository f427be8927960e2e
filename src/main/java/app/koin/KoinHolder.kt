/*
 * Exposes a KoinApplication through an interface and offers a lookup that reads it from KoinStore.
 */
package app.koin

import app.koin.state.KoinStore
import org.koin.core.KoinApplication

interface KoinHolder {
    val koinApplication: KoinApplication

    object KoinAccess {

        /**
         * Throws IllegalStateException until something assigns KoinStore.application.
         */
        fun requireKoinApplication(): KoinApplication {
            return KoinStore.application
                ?: error("KoinApplication has not been started")
        }
    }
}
