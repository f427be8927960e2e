package app.koin.state

import di.KoinContainer

object KoinStore {
    /**
     * Stays null until assigned; requireKoinApplication throws while it is null.
     */
    var application: KoinContainer? = null
}
