/*
 * Stands in for the platform video store in Robolectric tests. A ContentProvider under the "media"
 * authority keeps rows in an SQLite table whose columns use the store's column names. The
 * companion's install methods write real files and insert one row per file through the app's
 * ContentResolver. Updates can be made to fail with a recoverable security exception. A delete
 * request made through call records its URIs in requested, and the test then deletes those rows
 * itself.
 */
package dev.dordatec.nextplayer.feature.videopicker

import android.Manifest
import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.app.RemoteAction
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore.Video.Media
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import java.io.File

/** MediaStore's video table for tests: an SQLite table behind the "media" authority. */
class FakeMediaStore : ContentProvider() {
    /**
     * SQLiteDatabase.create(null) opens an in-memory database, so each provider instance, and so
     * each install, starts with an empty table.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL(
            "CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, duration INTEGER, _size INTEGER, " +
                "width INTEGER, height INTEGER, date_modified INTEGER, mime_type TEXT, title TEXT, bitrate INTEGER, capture_framerate REAL)",
        )
    }

    /** The videos of the last delete request, which the test grants in the system's place; writes to refuse. */
    var requested = listOf<Uri>()
    var refusedWrites = 0

    override fun onCreate() = true

    /**
     * The collection URI runs the caller's selection, arguments and sort. Any other URI is read as
     * an item URI: its trailing id becomes the only filter, and the given selection and sort are
     * ignored.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        if (uri == Media.EXTERNAL_CONTENT_URI) db.query("video", projection, selection, args, null, null, sort)
        else db.query("video", projection, "_id = ?", arrayOf(ContentUris.parseId(uri).toString()), null, null, null)

    /**
     * Rows take the next INTEGER PRIMARY KEY, so ids run 1, 2, and so on in insertion order, and
     * the returned URI is the collection URI plus that id.
     */
    override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert("video", null, values))

    /**
     * The post-decrement refuses while the count was above zero. With refusedWrites = 1, the first
     * update sees 1, throws and leaves 0; the next sees 0 and writes. Only a successful update
     * notifies observers of the item URI.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
        if (refusedWrites-- > 0) throw RecoverableSecurityException(SecurityException(), "", RemoteAction(Icon.createWithContentUri(uri), "", "", consent()))
        else db.update("video", values, "_id = ?", arrayOf(ContentUris.parseId(uri).toString()))
            .also { context!!.contentResolver.notifyChange(uri, null) }

    /**
     * Deletes by the item URI's id, ignores the selection and sends no change notification.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete("video", "_id = ?", arrayOf(ContentUris.parseId(uri).toString()))

    /** MediaStore.createDeleteRequest: the PendingIntent that asks the user. */
    override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply {
        val clip = extras!!.getParcelable<ClipData>("clip_data")!!
        // Replaces requested with this request's URIs, so it holds only the latest request.
        requested = (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        putParcelable("result", consent())
    }

    /**
     * One immutable PendingIntent with request code 0 answers both delete requests and refused
     * updates.
     */
    private fun consent() = PendingIntent.getActivity(context, 0, Intent("consent"), PendingIntent.FLAG_IMMUTABLE)

    override fun getType(uri: Uri): String? = null

    companion object {
        /** For the launcher: "folder/name,..." as videos of growing size, length and date, the permission granted. */
        fun install(spec: String) {
            val app = RuntimeEnvironment.getApplication()
            // Entry i, counting from 0, gets size (i + 1) × 1,000,000, duration (i + 1) × 60,000
            // ms and date 1,700,000,000 + i × 86,400 s. For "A/x,A/y", y gets 2,000,000, 120,000
            // and 1,700,086,400. A repeated entry keeps only its last values.
            val videos = spec.split(',').withIndex().associate { (i, v) -> v to Triple((i + 1) * 1_000_000L, (i + 1) * 60_000L, 1_700_000_000L + i * 86_400L) }
            install(File(app.filesDir, "storage"), videos)
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        }

        /** Registers the store and adds each video (a real file under [root]): folder/name to size, duration, date (s). */
        fun install(root: File, videos: Map<String, Triple<Long, Long, Long>>): FakeMediaStore {
            // Each call registers a new provider with its own empty table under "media", so a
            // later install, even with no videos, takes over from an earlier one.
            val store = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
            videos.forEach { (relative, v) ->
                val file = File(root, relative).apply { parentFile!!.mkdirs(); writeText("video") }
                val values = ContentValues().apply {
                    put(Media.DATA, file.path)
                    put(Media.DISPLAY_NAME, file.name)
                    put(Media.SIZE, v.first)
                    put(Media.DURATION, v.second)
                    put(Media.DATE_MODIFIED, v.third)
                    put(Media.MIME_TYPE, "video/mp4")
                }
                RuntimeEnvironment.getApplication().contentResolver.insert(Media.EXTERNAL_CONTENT_URI, values)
            }
            return store
        }
    }
}
