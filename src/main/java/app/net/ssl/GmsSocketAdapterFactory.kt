/*
 * Builds OkHttp socket adapters for sockets from Google Play Services' Conscrypt provider. A
 * socket matches when its class sits under the prefix package. create then climbs the class
 * hierarchy to the OpenSSLSocketImpl class and hands it to OkHttp's AndroidSocketAdapter.
 */
package app.net.ssl

import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

class GmsSocketAdapterFactory : DeferredSocketAdapter.Factory {

    @JvmField
    val gmsPackagePrefix: String = "com.google.android.gms.org.conscrypt"

    override fun matchesSocket(socket: SSLSocket): Boolean = socket.javaClass.name.startsWith("$gmsPackagePrefix.")

    override fun create(socket: SSLSocket): SocketAdapter {
        var possibleClass: Class<*>? = socket.javaClass
        var possibleClassName = possibleClass?.simpleName

        // If the socket's own simple name is already OpenSSLSocketImpl, the loop is skipped.
        // Otherwise each superclass is checked until one matches.
        while (possibleClassName != "OpenSSLSocketImpl") {
            possibleClass = possibleClass!!.superclass

            if (possibleClass == null) {
                // Reaching Object's null superclass without a match throws instead of returning an
                // adapter.
                throw AssertionError("No OpenSSLSocketImpl superclass of socket of type ${socket.javaClass}")
            }

            possibleClassName = possibleClass.simpleName
        }

        @Suppress("UNCHECKED_CAST")
        return AndroidSocketAdapter(possibleClass as Class<in SSLSocket>)
    }
}
