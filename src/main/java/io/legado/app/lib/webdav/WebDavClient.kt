/*
 * Sends WebDAV requests for one address and turns PROPFIND multistatus answers into WebDavResource
 * entries. Most requests go through call, which signs them, runs them on the IO dispatcher, turns
 * a 401 or any other failure status into WebDavException, and reads the body before the response
 * is closed. exists and makeAsDir answer false for a failure other than 401 instead of throwing.
 * list chains request and format, skipping the first response, which is the folder itself.
 */
package io.legado.app.lib.webdav

import com.mikepenz.aboutlibraries.ui.compose.ApplyStringAction
import dev.dordatec.nextplayer.core.ui.`R$string`
import io.legado.app.appCtx
import io.legado.app.help.http.okHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.w3c.dom.Element
import java.io.File
import java.net.URLDecoder
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.xml.parsers.DocumentBuilderFactory

/**
 * WebDAV requests on one [url] (a folder ends in "/"), signed with [authorization] (a Basic header
 * value); [localFile] is the file that [download] writes and [upload] sends.
 */
class WebDavClient(val url: String, private val authorization: String?, private val localFile: File? = null) {
    companion object {
        /**
         * Parses getlastmodified values, which are given in RFC 1123 form.
         */
        val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.RFC_1123_DATE_TIME

        /**
         * The body of every PROPFIND: the five properties that format reads besides href.
         */
        private const val PROPS = """<?xml version="1.0"?>
<propfind xmlns="DAV:"><prop><displayname/><resourcetype/><getcontentlength/><getcontenttype/><getlastmodified/></prop></propfind>"""
    }

    /** The entries of this folder, itself left out (PROPFIND depth 1). */
    suspend fun list(): List<WebDavResource> {
        val body = request()
        // A depth-1 answer lists the folder first and its entries after it, so one response is
        // skipped.
        return format(body, 1)
    }

    /** The PROPFIND depth 1 answer of [url]. */
    suspend fun request(): String = call(propFind("1")) { it.body!!.string() }

    /** The resources of a multistatus [body], less the first [skip] ones. */
    suspend fun format(body: String?, skip: Int): List<WebDavResource> = withContext(Dispatchers.Default) {
        // A null body fails the same way as an unparsable one, with a WebDavException naming the
        // url.
        body ?: throw WebDavException("empty answer: $url")
        val doc = try {
            DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
                .newDocumentBuilder().parse(body.byteInputStream())
        } catch (e: Exception) {
            throw WebDavException("not a multistatus answer: $url")
        }
        // The namespace-aware lookup matches a response element under any prefix bound to DAV:,
        // not by the prefix text.
        val responses = doc.getElementsByTagNameNS("DAV:", "response")
        (skip until responses.length).map { i ->
            val r = responses.item(i) as Element
            // The text of the first element with that name inside this response, trimmed; empty
            // when there is none.
            fun text(name: String) = r.getElementsByTagNameNS("DAV:", name).item(0)?.textContent?.trim().orEmpty()
            // A literal + is escaped first because URLDecoder would read it as a space: "a+b%20c"
            // becomes "a+b c".
            val href = URLDecoder.decode(text("href").replace("+", "%2B"), "UTF-8")
            // The local names of the child elements of resourcetype, joined by ", ": "collection"
            // for a folder, empty for a plain file.
            val resourceType = (r.getElementsByTagNameNS("DAV:", "resourcetype").item(0) as Element?)
                ?.getElementsByTagName("*")?.let { l -> (0 until l.length).joinToString { l.item(it).localName } }.orEmpty()
            val modified = text("getlastmodified")
            // url resolves the raw href against url, so "/dav/b.epub" keeps the server host and
            // replaces the path; displayName falls back to the last segment of the decoded href
            // ("/dav/books/" gives "books"); size is 0 when missing; lastModify is 0 when empty,
            // else the epoch ms of the parsed date.
            WebDavResource(
                url = url.toHttpUrl().resolve(text("href"))!!.toString(),
                displayName = text("displayname").ifEmpty { href.trimEnd('/').substringAfterLast('/') },
                size = text("getcontentlength").toLongOrNull() ?: 0,
                contentType = text("getcontenttype"),
                resourceType = resourceType,
                lastModify = if (modified.isEmpty()) 0 else ZonedDateTime.parse(modified, dateTimeFormatter).toInstant().toEpochMilli()
            )
        }
    }

    /** Whether [url] exists on the server (PROPFIND depth 0 asking only for resourcetype). */
    suspend fun exists(): Boolean = withContext(Dispatchers.IO) {
        val request = Request.Builder().apply(ApplyStringAction(url, 2))
        // Only a 401 throws; any other failure status answers false.
        okHttpClient.newCall(sign(request).build()).execute().use { checkAuth(it); it.isSuccessful }
    }

    /** Creates the folder [url] (MKCOL); false when the server refuses. */
    suspend fun makeAsDir(): Boolean = withContext(Dispatchers.IO) {
        // Same rule as exists: a refused creation answers false, and a 401 throws.
        okHttpClient.newCall(sign(Request.Builder().apply(ApplyStringAction(url, 1))).build()).execute()
            .use { checkAuth(it); it.isSuccessful }
    }

    /** Copies [url] into [localFile] (GET, written aside and then moved, so a broken copy leaves none) and returns the file. */
    suspend fun download(): File {
        // A missing localFile fails before any request is sent.
        val file = localFile ?: throw WebDavException("no local file for $url")
        return call(Request.Builder().url(url).get()) { response ->
            file.parentFile?.mkdirs()
            // The body is written to the name plus ".part" first (book.epub.part) and renamed only
            // after all of it is copied.
            val part = File(file.path + ".part")
            part.outputStream().use { response.body!!.byteStream().copyTo(it) }
            // When renameTo answers false, the .part file stays and a WebDavException is thrown.
            if (!part.renameTo(file)) throw WebDavException("cannot write $file")
            file
        }
    }

    /** Sends [localFile] to [url] (PUT). */
    suspend fun upload(): Boolean {
        val file = localFile ?: throw WebDavException("no local file for $url")
        // Answers true on success; any failure status throws from call, so false is never
        // returned.
        return call(Request.Builder().url(url).put(file.asRequestBody("application/octet-stream".toMediaType()))) { true }
    }

    /**
     * depth is sent as the Depth header, and the body asks for PROPS.
     */
    private fun propFind(depth: String) = Request.Builder().url(url).addHeader("Depth", depth)
        .method("PROPFIND", PROPS.toRequestBody("application/xml; charset=utf-8".toMediaType()))

    /**
     * No header is set when authorization is null; header() replaces an Authorization header
     * already set.
     */
    private fun sign(builder: Request.Builder) = builder.apply { authorization?.let { header("Authorization", it) } }

    private fun checkAuth(response: Response) {
        // The message comes from the app's string resources through appCtx.
        if (response.code == 401) throw WebDavException(appCtx.getString(`R$string`.webdav_application_authorization_error))
    }

    /**
     * read runs inside use, so it must consume the body before it returns; the response is closed
     * after it.
     */
    private suspend fun <T> call(builder: Request.Builder, read: (Response) -> T): T = withContext(Dispatchers.IO) {
        okHttpClient.newCall(sign(builder).build()).execute().use { response ->
            checkAuth(response)
            // Checked after checkAuth, so a 401 keeps its own message; any other failure gives the
            // code, the reason and the url.
            if (!response.isSuccessful) throw WebDavException("${response.code} ${response.message}: $url")
            read(response)
        }
    }
}
