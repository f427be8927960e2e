/*
 * Holds one nullable KoinApplication reference in a singleton object; it stays null until
 * assigned.
 */
package app.koin.state

import org.koin.core.KoinApplication

object KoinStore {
    var application: KoinApplication? = null
}
