// Stand-in for the comics server whose REST API the app calls (https://comics.example/api/v1/…), which
// can't be had here: a small HTTP server on 127.0.0.1 that answers from the files of a library folder.
//   collections/<key>.txt         the ids of a collection's series, one a line, in rank order
//   series/<id>/series.json       a series' name, summary, author, status, tags, dates and counts
//   series/<id>/thumbnail.png     its cover
//   series/<id>/<number>/*.png    its books (chapters) by number, their pages in file name order
// The sample library beside this file serves the start command and the tests.
package comics

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress

class ComicsServer(private val library: File = File("stubs/comics/library")) {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Where the app finds this server: the value for its "comics.server" setting. */
    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}"

    fun start(): ComicsServer {
        server.createContext("/api/v1/") { exchange -> exchange.use { answer(it) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api/v1/").split("/")
        val body: Any? = when {
            path.size == 3 && path[0] == "collections" && path[2] == "series" -> collection(path[1])
            path.size == 2 && path[0] == "series" -> series(path[1])
            path.size == 3 && path[0] == "series" && path[2] == "thumbnail" -> seriesDir(path[1])?.resolve("thumbnail.png")
            path.size == 3 && path[0] == "series" && path[2] == "books" -> books(path[1])
            path.size == 4 && path[0] == "books" && path[2] == "pages" -> page(path[1], path[3].toIntOrNull() ?: 0)
            else -> null
        }
        val (type, bytes) = when {
            body is File && body.isFile -> "image/png" to body.readBytes()
            body is JsonObject || body is JsonArray -> "application/json; charset=utf-8" to body.toString().toByteArray()
            else -> {
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1)
                return
            }
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun seriesDir(id: String) = library.resolve("series/$id").takeIf { it.isDirectory && id.isNotBlank() }

    private fun chapters(seriesDir: File) = seriesDir.listFiles { file -> file.isDirectory }.orEmpty().toList()

    private fun pages(chapterDir: File) = chapterDir.listFiles { file -> file.extension == "png" }.orEmpty().sortedBy { it.name }

    private fun collection(key: String): JsonArray? {
        val file = library.resolve("collections/$key.txt").takeIf { it.isFile } ?: return null
        return JsonArray().apply { file.readLines().map { it.trim() }.mapNotNull(::series).forEach(::add) }
    }

    private fun series(id: String): JsonObject? {
        val dir = seriesDir(id) ?: return null
        return JsonParser.parseString(dir.resolve("series.json").readText()).asJsonObject.apply {
            addProperty("id", id)
            addProperty("booksCount", chapters(dir).size)
        }
    }

    private fun books(seriesId: String): JsonArray? {
        val dir = seriesDir(seriesId) ?: return null
        return JsonArray().apply {
            chapters(dir).forEach { chapter ->
                add(JsonObject().apply {
                    addProperty("id", "$seriesId-${chapter.name}")
                    addProperty("seriesId", seriesId)
                    addProperty("number", chapter.name)
                    addProperty("pagesCount", pages(chapter).size)
                })
            }
        }
    }

    /** Page [number], counted from 1, of the book "<series id>-<book number>". */
    private fun page(bookId: String, number: Int): File? {
        val chapter = seriesDir(bookId.substringBeforeLast("-"))?.resolve(bookId.substringAfterLast("-")) ?: return null
        return pages(chapter).getOrNull(number - 1)
    }
}
