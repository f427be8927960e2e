package app.koin

import app.koin.state.KoinStore
import di.KoinContainer

interface KoinHolder {
    val koinApplication: KoinContainer

    object KoinAccess {

        /**
         * Throws IllegalStateException until KoinStore.application has been assigned.
         */
        fun requireKoinApplication(): KoinContainer {
            return KoinStore.application
                ?: error("KoinApplication has not been started")
        }
    }
}
