/*
 * Fetches comic series and their chapter lists from the comics server's REST API as JSON, and
 * builds the cover and page URLs that image loading fetches on its own. Every fetch goes through
 * the private get, which reads baseUrl anew on each call, so changing the property redirects the
 * following requests. A network error, a non-200 answer or unparsable JSON becomes null there, and
 * the list methods turn that null into an empty list. Series from a collection and a single series
 * both pass through toBook, so they produce the same bean fields.
 */
package com.albevex.xifan.utils

import android.util.Log
import com.albevex.xifan.homepage.bean.BookBean
import com.albevex.xifan.homepage.bean.BookItemBean
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

/**
 * The comics server's REST API. Where the server is, is one setting: the system property
 * "comics.server", https://comics.example when it is unset. A request that fails answers nothing.
 */
object ComicApi {

    /**
     * Read on every access and never cached, so a change to the system property takes effect with
     * the next request.
     */
    val baseUrl: String
        get() = System.getProperty("comics.server") ?: "https://comics.example"

    fun thumbnailUrl(seriesId: String) = "$baseUrl/api/v1/series/$seriesId/thumbnail"

    fun pageUrl(bookId: String, page: Int) = "$baseUrl/api/v1/books/$bookId/pages/$page"

    /** The series of the collection [key], in the collection's order. */
    fun collectionSeries(key: String): List<BookItemBean> =
        get("collections/$key/series")?.asJsonArray?.map { toBook(it.asJsonObject) } ?: emptyList()

    /**
     * Null when the request fails; otherwise the same mapping that collection entries get.
     */
    fun seriesDetail(seriesId: String): BookItemBean? = get("series/$seriesId")?.asJsonObject?.let(::toBook)

    /** The series' books (its chapters), in the order the server gives them. */
    fun books(seriesId: String): List<BookBean> =
        get("series/$seriesId/books")?.let { Gson().fromJson(it, Array<BookBean>::class.java).toList() } ?: emptyList()

    private fun get(path: String): JsonElement? = try {
        val connection = URL("$baseUrl/api/v1/$path").openConnection() as HttpURLConnection
        // Milliseconds: five seconds to connect, then ten seconds for each read of the body.
        connection.connectTimeout = 5000
        connection.readTimeout = 10000
        try {
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                JsonParser.parseString(connection.inputStream.bufferedReader().use { it.readText() })
            } else {
                Log.w("ComicApi", "GET $path answered ${connection.responseCode}")
                null
            }
        } finally {
            // Runs after the body is read, after a non-200 code and also when reading or parsing
            // throws, before the outer catch logs the failure.
            connection.disconnect()
        }
    } catch (e: Exception) {
        Log.w("ComicApi", "GET $path failed", e)
        null
    }

    private fun toBook(series: JsonObject): BookItemBean {
        // A missing key, a JSON null, an array or an object each give an empty string, so no bean
        // field is null; a number comes back as its text, e.g. 12 gives "12".
        fun text(key: String) = series.get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        val tags = series.getAsJsonArray("tags")?.map { it.asString } ?: emptyList()
        // The first tag is the one shown and tagVisible is false only with no tags; name and title
        // both take the series name.
        return BookItemBean(
            id = text("id"),
            name = text("name"),
            title = text("name"),
            description = text("summary"),
            tag = tags.firstOrNull() ?: "",
            tagVisible = tags.isNotEmpty(),
            contentTags = tags,
            viewCount = text("viewCount"),
            favCount = text("favCount"),
            commentCount = text("commentCount"),
            author = text("author"),
            status = text("status"),
            lastUpdate = text("lastUpdate")
        )
    }
}
