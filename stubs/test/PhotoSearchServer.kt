// Stand-in for the photo-search web API (its public server is never called from here): a JDK HTTP server on
// 127.0.0.1 that searches the small catalogue in stubs/test/catalogue by the words of `query` and serves its images.
package photosearch

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class PhotoSearchServer(private val dir: File = File("stubs/test/catalogue")) {
    private class Photo(val id: Int, val file: String, val photographer: String, val tags: List<String>)

    // catalogue.tsv: id, file, photographer, tags separated by spaces
    private val photos = File(dir, "catalogue.tsv").readLines().filter { it.isNotBlank() }.map {
        val (id, file, photographer, tags) = it.split('\t')
        Photo(id.toInt(), file, photographer, tags.split(' '))
    }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val root get() = "http://127.0.0.1:${server.address.port}"
    val url get() = "$root/v1/" // the API's base URL, for api.url

    init {
        server.createContext("/v1/search") { search(it); it.close() }
        server.createContext("/photos/") { image(it); it.close() }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    // Like the real API: no key, 401; else every photo whose tags hold all the words, at most per_page of them.
    private fun search(exchange: HttpExchange) {
        if (exchange.requestHeaders.getFirst("Authorization").isNullOrBlank()) {
            return send(exchange, 401, "application/json", """{"error":"Unauthorized"}""".toByteArray())
        }
        val params = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val words = params["query"].orEmpty().lowercase().split(Regex("\\W+")).filter { it.isNotEmpty() }
        val perPage = params["per_page"]?.toIntOrNull() ?: 15
        val found = if (words.isEmpty()) emptyList() else photos.filter { photo -> words.all { it in photo.tags } }
        val body = mapOf(
            "page" to 1, "per_page" to perPage, "total_results" to found.size,
            "photos" to found.take(perPage).map { photo ->
                mapOf(
                    "id" to photo.id, "url" to "$root/photos/${photo.file}", "photographer" to photo.photographer,
                    "src" to listOf("original", "large", "medium", "small")
                        .associateWith { "$root/photos/${photo.file}?size=$it" })
            })
        send(exchange, 200, "application/json", Gson().toJson(body).toByteArray())
    }

    private fun image(exchange: HttpExchange) {
        val photo = photos.find { it.file == exchange.requestURI.path.removePrefix("/photos/") }
            ?: return send(exchange, 404, "text/plain", "Not found".toByteArray())
        send(exchange, 200, "image/png", File(dir, photo.file).readBytes())
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }
}
