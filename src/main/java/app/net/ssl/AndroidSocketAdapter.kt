/*
 * Adapts OkHttp's TLS setup to Android's platform SSLSockets API, which exists from API 29. OkHttp
 * checks isSupported and matchesSocket before asking this adapter to turn on session tickets and
 * ALPN, and later to read back the negotiated protocol.
 */
package app.net.ssl

import android.annotation.SuppressLint
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter

@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {

    override fun isSupported(): Boolean {
        // Needs Android at API 29 or later, where SSLSockets and the ALPN parameters used here
        // exist.
        return Platform.isAndroid && Build.VERSION.SDK_INT >= 29
    }

    override fun matchesSocket(socket: SSLSocket): Boolean {
        return android.net.ssl.SSLSockets.isSupportedSocket(socket)
    }

    override fun configureTlsExtensions(socket: SSLSocket, host: String?, protocols: List<Protocol>) {
        try {
            android.net.ssl.SSLSockets.setUseSessionTickets(socket, true)
            val sslParameters = socket.sslParameters
            // ALPN names come from OkHttp's protocol list, converted to the string array that
            // SSLParameters expects.
            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            // The changed parameters are written back through the setter so they apply to the
            // socket.
            socket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            // Wrapping the platform's IllegalArgumentException in an IOException lets callers
            // handle it like any other connection failure.
            throw IOException("Android internal error", e)
        }
    }

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // An empty string means no protocol was negotiated, so it becomes null.
        return socket.applicationProtocol.takeIf { it != "" }
    }

    /**
     * Returning null and false keeps this adapter out of factory-based matching, so only sockets
     * are matched.
     */
    override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

    override fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean = false
}
