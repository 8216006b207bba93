package app.media.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import entity.MediaExtra
import entity.MediaEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaQueryCallableTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MediaDatabase::class.java).allowMainThreadQueries().build()
    private val dao = db.mediaDao()

    @After
    fun close() = db.close()

    private fun media(uri: String, parent: String) = MediaEntity(uri, "$parent/$uri.mp4", "$uri.mp4", parent, 1, 2, 3, 4, 5, 6)

    /** The five reads, with and without their related rows, and on no rows. */
    @Test
    fun fiveModesReadRowsAndTheirRelations() = runBlocking {
        assertNull(dao.get("a"))
        assertNull(dao.getWithExtras("a"))
        assertTrue(dao.getAll().first().isEmpty())
        assertTrue(dao.getAllWithExtras().first().isEmpty())

        dao.upsertAll(listOf(media("a", "/x"), media("b", "/x"), media("c", "/y")), listOf(MediaExtra("a", "A", 800, 25f)))
        dao.updateMediumState("a", 7, 1, null, 1.5f, 99)
        val sql = "INSERT INTO media_stream VALUES (?,?,?,?,?,?)"
        db.openHelper.writableDatabase.execSQL(sql, arrayOf<Any?>("a", 1, "audio", "aac", "en", null))
        db.openHelper.writableDatabase.execSQL(sql, arrayOf<Any?>("a", 2, "audio", "opus", "fr", null))
        db.openHelper.writableDatabase.execSQL(sql, arrayOf<Any?>("a", 3, "subtitle", "srt", "en", "Full"))

        // mode 0: the row with its nullable columns as stored; mode 1: every row
        assertEquals(media("a", "/x").copy(playbackPosition = 7, audioTrackIndex = 1, playbackSpeed = 1.5f, lastPlayedTime = 99), dao.get("a"))
        assertEquals(listOf("a", "b", "c"), dao.getAll().first().map { it.uriString }.sorted())
        // mode 2: one row with its extra and its streams split by type
        val a = dao.getWithExtras("a")!!
        assertEquals(MediaExtra("a", "A", 800, 25f), a.extra)
        assertEquals(listOf("aac", "opus"), a.audioStreams.map { it.codec })
        assertEquals(listOf("Full"), a.subtitleStreams.map { it.title })
        val b = dao.getWithExtras("b")!!
        assertNull(b.extra)
        assertTrue(b.audioStreams.isEmpty() && b.subtitleStreams.isEmpty())
        // mode 3: every row with relations; mode 4: one folder's rows, none for an unknown folder
        assertEquals(listOf(2, 0, 0), dao.getAllWithExtras().first().sortedBy { it.media.uriString }.map { it.audioStreams.size })
        assertEquals(listOf("a", "b"), dao.getAllWithExtrasFromFolder("/x").first().map { it.media.uriString }.sorted())
        assertTrue(dao.getAllWithExtrasFromFolder("/z").first().isEmpty())

        // a new scan keeps the player's state and drops the related rows of removed media
        dao.upsertAll(listOf(media("a", "/x").copy(size = 20)), emptyList())
        dao.deleteAll(listOf("b", "c"))
        assertEquals(listOf(20L to 7L), dao.getAll().first().map { it.size to it.playbackPosition })
        dao.deleteAll(listOf("a"))
        assertTrue(dao.getAllWithExtras().first().isEmpty())
        assertEquals(0L, db.openHelper.readableDatabase.query("SELECT count(*) FROM media_stream").use { it.moveToFirst(); it.getLong(0) })
    }
}
