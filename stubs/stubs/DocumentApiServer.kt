// Stand-in, written for this project, for the project's own document API backend
// (Info/UploadAppDocument and the look-up of an uploaded file's URL), which cannot be had here.
// Run on its own: DocumentApiServer [port] [folder]
package stubs

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.MultipartReader
import okio.BufferedSource
import okio.buffer
import okio.source
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.net.URLEncoder

class DocumentApiServer private constructor(private val server: HttpServer, private val dir: File) {

    val baseUrl = "http://127.0.0.1:${server.address.port}/api/"

    private val gson = GsonBuilder().disableHtmlEscaping().create()

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, json("message" to (e.message ?: "Server error")))
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val method = exchange.requestMethod
        when {
            method == "POST" && path == "/api/Info/UploadAppDocument" -> upload(exchange)
            method == "GET" && path == "/api/Info/GetAppDocument" -> lookUp(exchange)
            method == "GET" && path.startsWith("/files/") -> download(exchange, decode(path.removePrefix("/files/")))
            else -> respond(exchange, 404, json("message" to "Not found"))
        }
    }

    private fun upload(exchange: HttpExchange) {
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1)
        if (!contentType.startsWith("multipart/form-data", ignoreCase = true) || boundary == null) {
            respond(exchange, 400, json("message" to "Expected multipart/form-data"))
            return
        }
        val part = filePart(exchange.requestBody.source().buffer(), boundary)
        if (part == null) {
            respond(exchange, 400, json("message" to "Missing file part"))
            return
        }
        respond(exchange, 200, json("FileName" to store(part.first, part.second)))
    }

    private fun lookUp(exchange: HttpExchange) {
        val name = query(exchange.requestURI.rawQuery)["FileName"]
        if (name == null || !isStored(name)) {
            respond(exchange, 404, json("message" to "No such file"))
            return
        }
        val host = exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:${server.address.port}"
        val encoded = URLEncoder.encode(name, "UTF-8").replace("+", "%20")
        respond(exchange, 200, json("FileUrl" to "http://$host/files/$encoded"))
    }

    private fun download(exchange: HttpExchange, name: String) {
        if (!isStored(name)) {
            respond(exchange, 404, json("message" to "No such file"))
            return
        }
        val type = URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream"
        respond(exchange, 200, File(dir, name).readBytes(), type)
    }

    // Keeps the original name, adding -1, -2, ... before the extension when it is taken.
    @Synchronized
    private fun store(fileName: String, data: ByteArray): String {
        val name = File(fileName.replace('\\', '/')).name.filter { it >= ' ' }
            .takeUnless { it.isBlank() || it == "." || it == ".." } ?: "UnknownFile"
        val dot = name.lastIndexOf('.')
        val base = if (dot > 0) name.substring(0, dot) else name
        val ext = if (dot > 0) name.substring(dot) else ""
        var stored = name
        var n = 1
        while (!File(dir, stored).createNewFile()) {
            stored = "$base-${n++}$ext"
        }
        File(dir, stored).writeBytes(data)
        return stored
    }

    private fun isStored(name: String) =
        name.isNotEmpty() && name != "." && name != ".." && '/' !in name && '\\' !in name &&
            File(dir, name).isFile

    // The file name and bytes of the "file" part, or null when there is none or the body is not multipart.
    private fun filePart(body: BufferedSource, boundary: String): Pair<String, ByteArray>? = try {
        MultipartReader(body, boundary).use { reader ->
            generateSequence { reader.nextPart() }.firstNotNullOfOrNull { part ->
                val disposition = part.headers["Content-Disposition"] ?: ""
                val fileName = param(disposition, "filename")
                if (param(disposition, "name") == "file" && fileName != null) fileName to part.body.readByteArray() else null
            }
        }
    } catch (e: IOException) {
        null
    }

    private fun param(header: String, key: String): String? {
        val match = Regex("(?i)(?:^|;)\\s*$key\\s*=\\s*(?:\"([^\"]*)\"|([^;\\s]*))").find(header) ?: return null
        return match.groupValues[1].ifEmpty { match.groupValues[2] }
    }

    private fun query(raw: String?): Map<String, String> =
        (raw ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val (key, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    // A path keeps '+' as it is.
    private fun decode(path: String): String = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8")

    private fun json(pair: Pair<String, String>) = gson.toJson(mapOf(pair))

    private fun respond(exchange: HttpExchange, code: Int, body: String) =
        respond(exchange, code, body.toByteArray(), "application/json; charset=utf-8")

    private fun respond(exchange: HttpExchange, code: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.write(body)
    }

    companion object {
        fun start(port: Int = 0, dir: File): DocumentApiServer {
            dir.mkdirs()
            return DocumentApiServer(HttpServer.create(InetSocketAddress("127.0.0.1", port), 0), dir)
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.getOrNull(0)?.toInt() ?: 8081, File(args.getOrNull(1) ?: "uploads"))
            println(server.baseUrl)
        }
    }
}
