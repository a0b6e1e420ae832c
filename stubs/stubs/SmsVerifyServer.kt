// Stand-in, written for this project, for Twilio Verify (SMS one-time codes).
// It "sends" each code by printing it to stdout; codeFor() reads it back in tests.
// Run on its own: SmsVerifyServer [port]
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

/**
 * Unlike Twilio Verify, which requires account credentials, this stub serves every request without
 * checking an Authorization header and accepts any value as the service segment of the path.
 */
class SmsVerifyServer private constructor(private val server: HttpServer) {

    val baseUrl = "http://127.0.0.1:${server.address.port}/v2/"

    private val codes = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, "message" to (e.message ?: "Server error"))
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    fun codeFor(to: String): String? = codes[to]

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val match = Regex("/v2/Services/[^/]+/(Verifications|VerificationCheck)").matchEntire(exchange.requestURI.rawPath)
        if (exchange.requestMethod != "POST" || match == null) {
            respond(exchange, 404, "message" to "Not found")
            return
        }
        val form = form(String(exchange.requestBody.readBytes(), Charsets.UTF_8))
        val to = form["To"]
        if (to.isNullOrEmpty()) {
            respond(exchange, 400, "message" to "Missing parameter To")
            return
        }
        if (match.groupValues[1] == "Verifications") {
            val code = "%06d".format(random.nextInt(1_000_000))
            codes[to] = code
            println("SMS to $to: your verification code is $code")
            // Twilio requires a Channel parameter and replies with the full verification resource,
            // while this stub ignores Channel and returns only the status field.
            respond(exchange, 201, "status" to "pending")
        } else {
            val expected = codes[to]
            when {
                expected == null -> respond(exchange, 404, "message" to "No pending verification for $to")
                form["Code"] == expected -> {
                    codes.remove(to, expected)
                    respond(exchange, 200, "status" to "approved")
                }
                else -> respond(exchange, 200, "status" to "pending")
            }
        }
    }

    private fun form(body: String): Map<String, String> =
        body.split('&').filter { it.isNotEmpty() }.associate {
            val (key, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun respond(exchange: HttpExchange, code: Int, pair: Pair<String, String>) {
        val body = Gson().toJson(mapOf(pair)).toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.write(body)
    }

    companion object {
        fun start(port: Int = 0): SmsVerifyServer =
            SmsVerifyServer(HttpServer.create(InetSocketAddress("127.0.0.1", port), 0))

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.getOrNull(0)?.toInt() ?: 8082)
            println(server.baseUrl)
        }
    }
}
