// Stand-in for the app's own backend: the HTTP server, its routing, JSON, images and the test-only calls.
package stubs.backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.BindException
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/** An answer that isn't 2xx: the body is {"message": ...} as the app's BeErrorBody reads it. */
class Http(val status: Int, message: String, val extra: Map<String, Any?> = emptyMap()) : Exception(message)

class Reply(val status: Int, val bytes: ByteArray = ByteArray(0), val type: String = "application/json; charset=utf-8",
            val headers: Map<String, String> = emptyMap())

object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)
    fun parse(text: String): Any? = adapter.fromJson(text)
    fun write(value: Any?): String = adapter.toJson(value)
}

@Suppress("UNCHECKED_CAST")
fun Any?.obj(): Map<String, Any?> = this as? Map<String, Any?> ?: emptyMap()
@Suppress("UNCHECKED_CAST")
fun Any?.arr(): List<Map<String, Any?>> = (this as? List<Any?>)?.map { it.obj() } ?: emptyList()
fun Map<String, Any?>.s(k: String): String? = when (val v = this[k]) {
    null -> null
    is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
    else -> v.toString()
}
fun Map<String, Any?>.l(k: String): Long? = (this[k] as? Number)?.toLong() ?: (this[k] as? String)?.toLongOrNull()
fun Map<String, Any?>.b(k: String): Boolean? = this[k] as? Boolean ?: (this[k] as? String)?.toBooleanStrictOrNull()

/** One request: path parameters, query, headers, body and the base URL the client reached us by. */
class Call(val ex: HttpExchange, val params: Map<String, String>) {
    val query: Map<String, String> by lazy { parseQuery(ex.requestURI.rawQuery) }
    val body: ByteArray by lazy { ex.requestBody.readBytes() }
    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    val base: String get() = "http://" + (header("Host") ?: "localhost:${ex.localAddress.port}")
    fun abs(path: String?): String? = path?.let { if (it.startsWith("/")) base + it else it }
    fun json(): Map<String, Any?> = try {
        Json.parse(String(body, Charsets.UTF_8)) as? Map<String, Any?> ?: throw Http(400, "The body must be a JSON object.")
    } catch (e: Http) { throw e } catch (e: Exception) { throw Http(400, "Malformed JSON.") }
    fun country(): String = params["country"]?.takeIf { it in COUNTRIES } ?: throw Http(404, "Unknown country.")
    fun account(): Account = Accounts.bearer(this) ?: throw Http(401, "Unauthenticated.")
    /** Catalogue calls need no account, but a token that is sent must be good. */
    fun guest() { if (header("Authorization") != null) account() }

    /** multipart/form-data parts: name -> (filename, content type, bytes). */
    fun parts(): Map<String, Part> {
        val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) throw Http(422, "The request must be multipart/form-data.")
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.associate { raw ->
            val head = raw.substringBefore("\r\n\r\n")
            val data = raw.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
            val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1).orEmpty()
            val file = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            val type = head.lines().firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
            name to Part(file, type, data.toByteArray(Charsets.ISO_8859_1))
        }
    }
    /** The uploaded file of a request: the part that carries a file name, whatever the part is called. */
    fun file(): Part = parts().values.firstOrNull { it.filename != null && it.bytes.isNotEmpty() }
        ?: throw Http(422, "The file field is required.")
}

class Part(val filename: String?, val type: String?, val bytes: ByteArray)

fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
}

fun ok(body: Any?, status: Int = 200) = Reply(status, Json.write(body).toByteArray())
fun html(title: String, content: String) = Reply(200,
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$content</body></html>"
        .toByteArray(), "text/html; charset=utf-8")

/** Content-Hash caching: unchanged when the client's hash is the body's hash (api.md section 2). */
fun cached(call: Call, body: Any?, unchanged: Int = 204): Reply {
    val text = Json.write(body)
    val hash = MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    return if (call.header("Content-Hash") == hash) Reply(unchanged, headers = mapOf("Content-Hash" to hash))
    else Reply(200, text.toByteArray(), headers = mapOf("Content-Hash" to hash))
}

class Router {
    private class Route(val method: String, val regex: Regex, val names: List<String>, val handler: (Call) -> Reply)
    private val routes = mutableListOf<Route>()

    fun on(method: String, pattern: String, handler: (Call) -> Reply) {
        val names = Regex("""\{(\w+)}""").findAll(pattern).map { it.groupValues[1] }.toList()
        routes += Route(method, Regex(pattern.replace(Regex("""\{\w+}"""), "([^/]+)")), names, handler)
    }

    fun handle(ex: HttpExchange): Reply {
        val path = ex.requestURI.rawPath.replace(Regex("/+"), "/").removeSuffix("/").ifEmpty { "/" }
        val matching = routes.mapNotNull { r -> r.regex.matchEntire(path)?.let { r to it } }
        val (route, match) = matching.firstOrNull { it.first.method == ex.requestMethod }
            ?: throw Http(if (matching.isEmpty()) 404 else 405, if (matching.isEmpty()) "Not found." else "Method not allowed.")
        val params = route.names.zip(match.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }).toMap()
        return synchronized(BackendServer.lock) { route.handler(Call(ex, params)) }
    }
}

object BackendServer {
    const val DEFAULT_PORT = 18765
    val lock = Any()
    @Volatile lateinit var state: State
        private set
    private val servers = mutableListOf<HttpServer>()
    private val images = ConcurrentHashMap<String, ByteArray>()
    private val router = Router().also { r ->
        Accounts.routes(r); Cards.routes(r); Promotions.routes(r); Catalogue.routes(r); Passes.routes(r); Stories.routes(r); Issuer.routes(r); CashBack.routes(r)
        r.on("GET", "/img/{name}") { c -> Reply(200, image(c.params.getValue("name")), "image/png") }
        r.on("GET", "/files/{name}") { c ->
            val f = state.files["/files/" + c.params["name"]] ?: throw Http(404, "No such file.")
            Reply(200, f.bytes, f.type ?: "application/octet-stream")
        }
        // test-only calls: only a test (or a person at the console) sets an order paid or ends tokens
        r.on("POST", "/test/reset") { reset(); ok(emptyMap<String, Any>()) }
        r.on("POST", "/test/orders/{id}/pay") { c ->
            if (!Promotions.pay(c.params.getValue("id").toLong())) throw Http(404, "No such order.")
            ok(emptyMap<String, Any>())
        }
        r.on("POST", "/test/tokens/expire") { c -> Accounts.expire(c.query["refresh"] == "true"); ok(emptyMap<String, Any>()) }
        r.on("POST", "/test/social-tokens") { c ->
            val b = c.json()
            Accounts.registerSocial(b.s("provider").orEmpty(), b.s("token").orEmpty(), b.s("id").orEmpty(), b.s("email"))
            ok(emptyMap<String, Any>())
        }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val port = args.firstOrNull()?.toInt() ?: Integer.getInteger("backend.port", DEFAULT_PORT)
        ensureStarted(port)
        println("Backend stand-in on http://localhost:$port/")
        Thread.currentThread().join()
    }

    /** Starts the server once per JVM; a no-op when it already runs (here, or bound by another class loader's copy). */
    @JvmStatic
    @Synchronized
    fun ensureStarted(port: Int) {
        if (servers.isNotEmpty()) return
        if (!::state.isInitialized) reset()
        val executor = Executors.newCachedThreadPool { Thread(it, "backend-stub").apply { isDaemon = true } }
        for (address in InetAddress.getAllByName("localhost").sortedBy { it is Inet6Address }) {
            try {
                servers += HttpServer.create(InetSocketAddress(address, port), 50).apply {
                    createContext("/") { ex -> serve(ex) }
                    this.executor = executor
                    start()
                }
            } catch (e: BindException) {
                if (servers.isEmpty() && address !is Inet6Address) return  // the port is already served
            } catch (e: java.net.SocketException) {
                // no IPv6 loopback here: the IPv4 one serves
            }
        }
    }

    /** Forgets every account, token, card, order and pass, and reads the catalogue again. */
    @JvmStatic
    fun reset() = synchronized(lock) { state = State(Seed.load()) }

    /** Test-only: the GoPay payment of this order is done. */
    @JvmStatic
    fun setOrderPaid(orderId: Long): Boolean = synchronized(lock) { Promotions.pay(orderId) }

    /** Test-only: every access token (and with refreshToo every refresh token) has expired. */
    @JvmStatic
    fun expireTokens(refreshToo: Boolean) = synchronized(lock) { Accounts.expire(refreshToo) }

    /** Test-only: the pass issuer changes a field of one of its passes. */
    @JvmStatic
    fun changeIssuedPass(type: String, serial: String, key: String, value: String): Boolean =
        synchronized(lock) { Issuer.change(type, serial, key, value) }

    /** Test-only: what the sign-in service would know about a token it handed out. */
    @JvmStatic
    fun registerSocialToken(provider: String, token: String, id: String, email: String?) =
        synchronized(lock) { Accounts.registerSocial(provider, token, id, email) }

    private fun serve(ex: HttpExchange) {
        val reply = try {
            router.handle(ex)
        } catch (e: Http) {
            ok(mapOf("message" to e.message) + e.extra, e.status)
        } catch (e: Exception) {
            e.printStackTrace()
            ok(mapOf("message" to "Server error: $e"), 500)
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        val empty = reply.bytes.isEmpty() || reply.status == 204 || reply.status == 304 || ex.requestMethod == "HEAD"
        ex.sendResponseHeaders(reply.status, if (empty) -1 else reply.bytes.size.toLong())
        if (!empty) ex.responseBody.use { it.write(reply.bytes) }
        ex.close()
    }

    /** A small solid-colour PNG; the colour comes from the item's name, so different items look different. */
    fun image(name: String): ByteArray = images.getOrPut(name) {
        val (w, h) = when {
            "-big" in name -> 360 to 510
            name.startsWith("leaflet") -> 120 to 170
            else -> 96 to 96
        }
        val hue = (name.substringBeforeLast('.').hashCode() and 0xffff) / 65535f
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color.getHSBColor(hue, 0.55f, 0.85f)
        g.fillRect(0, 0, w, h)
        g.dispose()
        ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }
}
