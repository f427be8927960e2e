// Stands in for the app's backend server (and the ad report server): see BackendServer below.
package server

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.jallenia.videoduoduo.net.AesCipher
import com.jallenia.videoduoduo.net.BaseResponse
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLDecoder
import java.util.Properties

/**
 * Stands in for the app's backend server (and, through the ad layer's routes, its ad report
 * server), which cannot be had: one HTTP server on a loopback port speaking the app's protocol.
 * A request's fields come as a JSON object (as RequestInterceptor sends them), a form or a query;
 * values the app encrypted are decrypted with AesCipher and the requestKey of assets
 * project.properties. The answer is the envelope {code, msg, data}, encrypted the same way, as
 * ResponseBodyConverter reads it.
 *
 * Adding endpoints: in your own file write `fun xxxRoutes()` that calls
 * `BackendServer.route("some/path") { call -> data }` for each endpoint, and add it to [routeSets].
 * A handler reads `call.params` (`user(call)` of AppRoutes.kt is the app's signed-in user); what
 * it returns is the envelope's data, and throwing [ApiError] answers that code and message.
 * `encrypted = false` answers plain JSON. Handlers run one at a time on the server's thread, so
 * they share state without locks.
 */
object BackendServer {
    class Call(val params: Map<String, String>, val baseUrl: String) {
        val token: String get() = params["token"].orEmpty()
        fun int(name: String) = params[name]?.toIntOrNull() ?: throw ApiError("参数错误：$name")
    }

    private class Route(val encrypted: Boolean, val handler: (Call) -> Any?)

    private val routes = HashMap<String, Route>()
    private val routeSets = listOf(::appRoutes, ::adRoutes, ::signDrawRoutes, ::feedRoutes, ::walletRoutes, ::toolsRoutes, ::accountRoutes, ::gameRoutes)
    private val gson = Gson()
    private var server: HttpServer? = null
    private var requestKey = ""
    private var baseUrl = ""

    fun route(path: String, encrypted: Boolean = true, handler: (Call) -> Any?) {
        routes[path] = Route(encrypted, handler)
    }

    /**
     * Starts the server once per process (port 0 takes a free port), points the app's "host"
     * setting at it and answers its base URL.
     */
    @Synchronized
    fun start(port: Int = 0): String {
        if (server == null) {
            requestKey = assetProperty("project.properties", "requestKey")
            routeSets.forEach { it() }
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
                createContext("/", ::handle)
                start()
                baseUrl = "http://${address.hostString}:${address.port}/"
            }
        }
        System.setProperty("host", baseUrl)
        System.setProperty("reportUrl", baseUrl)
        System.setProperty("toolsUrl", baseUrl)
        return baseUrl
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        // The documents the app links to (agreements, policy) are not at hand: a page names them.
        if (path.startsWith("page/")) return reply(exchange, "<html><body><h3>${path.substringAfter('/')}</h3></body></html>")
        if (path.startsWith("media/")) return reply(exchange, feedVideo(path))
        val route = routes[path]
        val answer = try {
            val call = Call(params(exchange.requestURI.rawQuery, exchange.requestBody.reader().readText()), baseUrl)
            BaseResponse(200, "", (route ?: throw ApiError("没有接口 /$path", 404)).handler(call))
        } catch (e: ApiError) {
            BaseResponse(e.code, e.message.orEmpty(), null)
        }
        val json = gson.toJson(answer)
        reply(exchange, if (route?.encrypted == false) json else AesCipher.encrypt(json, requestKey))
    }

    private fun reply(exchange: HttpExchange, text: String) {
        val bytes = text.toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun params(query: String?, body: String): Map<String, String> {
        val fields = HashMap<String, String>()
        fun form(text: String?) = text?.split('&')?.filter { '=' in it }?.forEach {
            fields[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        form(query)
        if (body.trimStart().startsWith("{")) {
            JsonParser.parseString(body).asJsonObject.entrySet().forEach { (name, value) ->
                fields[name] = if (value.isJsonPrimitive) value.asString else value.toString()
            }
        } else {
            form(body)
        }
        // RequestInterceptor leaves some fields plain: a value that does not decrypt is plain.
        return fields.mapValues { (_, value) -> runCatching { AesCipher.decrypt(value, requestKey) }.getOrDefault(value) }
    }
}

class ApiError(message: String, val code: Int = 500) : Exception(message)

/** Reads one setting of the app's assets (the working directory is the project's). */
fun assetProperty(file: String, key: String): String =
    Properties().apply { File("src/main/assets", file).reader().use { load(it) } }.getProperty(key).orEmpty()

/** Starts the stand-in alone, on the port of assets host.properties or the one given. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: URL(assetProperty("host.properties", "host")).port
    println("backend stand-in at " + BackendServer.start(port))
}
