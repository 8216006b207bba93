/*
 * Robolectric tests for the remote book browser, run against local WebDAV and Alist stub servers
 * that both serve one temporary folder. Each test starts the activity with intent extras naming a
 * server and pumps the main looper until a listing or an error shows. It then drives the list, the
 * selection bar and the menus as a user would. The servers table is emptied before each test, and
 * the servers and folder are stopped and removed after it. The last test calls the remote manager
 * directly to check download, upload and sync, which are decided by file modification times.
 */
package io.legado.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import dev.dordatec.nextplayer.`R$id`
import dev.dordatec.nextplayer.feature.player.PlayerActivity
import io.legado.app.data.appDb
import io.legado.app.data.entities.Server
import io.legado.app.lib.webdav.WebDavClient
import io.legado.app.lib.webdav.WebDavResource
import io.legado.app.model.remote.RemoteBook
import io.legado.app.model.remote.RemoteBookManager
import io.legado.app.ui.book.import_.remote.RemoteBookActivity
import io.legado.app.ui.book.import_.remote.RemoteBookComparator
import io.legado.app.ui.book.import_.remote.ServersDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.alist.AlistStubServer
import stubs.webdav.WebDavStubServer
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.nio.file.Files

/** Servers, browsing, selecting and playing, download/upload/sync, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class RemoteImportTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own temporary folder and
     * its own pair of stub servers. Port 0 lets the system pick a free port, which the two URLs
     * read back.
     */
    private val root: File = Files.createTempDirectory("remote").toFile()
    private val dav = WebDavStubServer.start(root, 0, "user", "secret")
    private val alist = AlistStubServer.start(root, 0, "pw")
    private val davUrl = "http://127.0.0.1:${dav.address.port}/"
    private val alistUrl = "http://127.0.0.1:${alist.address.port}/"

    @Before
    fun files() {
        // Saved servers are deleted first, because the tests that count servers or expect "no
        // server" need an empty table.
        io { appDb.serverDao.getAll().forEach { appDb.serverDao.delete(it) } }
        File(root, "b_dir/inner").mkdirs()
        File(root, "a_dir").mkdirs()
        // Fixed times make the listing order predictable: a.mp4 1.3e12 ms, b.mkv 1.2e12 and c.mp4
        // 1.0e12. b_dir gets 1.0e12, while a_dir keeps the time it was created.
        File(root, "b_dir").setLastModified(1_000_000_000_000L)
        listOf("a.mp4" to 1_300_000_000_000L, "c.mp4" to 1_000_000_000_000L, "b.mkv" to 1_200_000_000_000L).forEach { (name, time) ->
            File(root, name).apply { writeText("video $name") }.setLastModified(time)
        }
    }

    @After
    fun stop() {
        dav.stop(0)
        alist.stop(0)
        root.deleteRecursively()
    }

    /**
     * Runs the block to completion on the IO dispatcher, blocking the test thread, and returns its
     * result.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Polls up to 400 times, 10 ms apart, which gives a condition about four seconds. Before each
     * check it idles the main looper, because work that background threads post to the main thread
     * only runs then. If every round fails, it throws an error naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Each pair becomes a string extra. setup() takes the activity through create, start and
     * resume before the test touches it.
     */
    private fun start(vararg extras: Pair<String, String>): ActivityController<RemoteBookActivity> {
        val intent = Intent().apply { extras.forEach { putExtra(it.first, it.second) } }
        return Robolectric.buildActivity(RemoteBookActivity::class.java, intent).setup()
    }

    private fun RemoteBookActivity.names() = adapter.items.map { it.filename }
    private fun RemoteBookActivity.click(id: Int) = binding.selectActionBar.findViewById<View>(id)!!.performClick()
    /**
     * Returns the on-screen row bound to the named item. The list is measured and laid out in a
     * 1000 by 3000 area first so that it has child views. The child whose adapter position equals
     * the name's index in the listing is chosen; a name that isn't listed makes first() throw.
     */
    private fun RemoteBookActivity.row(name: String): View {
        val list = binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { (list.getChildViewHolder(it) as RecyclerView.ViewHolder).bindingAdapterPosition == names().indexOf(name) }
    }

    /** The servers table's queries, and the dialog that follows it live and reports the chosen server. */
    @Test
    fun serversTableAndDialog() {
        val dao = appDb.serverDao
        val config = Server.ServerConfig(davUrl, "user", "secret").toJson()
        io {
            // Ids 3 and -1 are inserted, then row 3 is renamed and its last argument set to 0. The
            // assertion fixes the order in which getAll() returns these two rows.
            dao.insert(Server(3, "dav", Server.TYPE.WEBDAV, config, 2), Server(-1, "default", Server.TYPE.ALIST, null, 1))
            dao.update(Server(3, "dav2", Server.TYPE.WEBDAV, config, 0))
            assertEquals(listOf("dav2", "default"), dao.getAll().map { it.name })
            assertEquals(davUrl, dao.get(3)!!.serverUrl)
            // deleteDefault() leaves only server 3 here, as the first value of the live query
            // shows.
            dao.deleteDefault()
            assertEquals(listOf(3L), runBlocking { dao.observeAll().first() }.map { it.id })
            dao.delete(3)
            assertNull(dao.get(3))
        }

        val activity = start().get()
        // Started without extras and with an empty table, the activity has nothing to list and
        // says so.
        waitFor("no server") { activity.binding.tvEmptyMsg.text.toString() == "no server" }
        val dialog = ServersDialog().also { it.show(activity.supportFragmentManager, "servers") }
        // These servers are inserted after the dialog is shown, so its count reaching 2 shows that
        // the dialog follows the table.
        io { dao.insert(Server(7, "stub", Server.TYPE.WEBDAV, config, 0), Server(8, "other", Server.TYPE.ALIST, config, 1)) }
        waitFor("the dialog's list") { dialog.adapter.itemCount == 2 }
        val list = dialog.requireView().findViewById<RecyclerView>(`R$id`.recycler_view)!!
        // The list is measured and laid out anew on each call so that its children exist.
        fun row(i: Int): View = list.run { measure(0, 0); layout(0, 0, 800, 800); getChildAt(i) }
        // Row 1 is server 8: after the deletion, the one remaining row is the one later read back
        // as server 7.
        row(1).findViewById<View>(`R$id`.iv_delete)!!.performClick()
        waitFor("the deletion") { dialog.adapter.itemCount == 1 }
        row(0).findViewById<View>(`R$id`.iv_edit)!!.performClick()
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        // The name field is the second child of the layout that holds the type spinner.
        val fields = form.findViewById<View>(`R$id`.sp_type)!!.parent as LinearLayout
        (fields.getChildAt(1) as EditText).setText("renamed")
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the edit") { dialog.adapter.items.singleOrNull()?.name == "renamed" }
        // Renaming leaves the stored URL unchanged.
        assertEquals(davUrl, io { dao.get(7) }!!.serverUrl)
        // Picking the radio button makes the activity list that server's root, the five entries
        // made in files(), and record 7 as the chosen id.
        row(0).findViewById<View>(`R$id`.rb_server)!!.performClick()
        waitFor("the chosen server's listing") { activity.names().size == 5 }
        assertEquals(7L, runBlocking { activity.viewModel.chosenServerId() })
    }

    /** A WebDAV folder, folders first then by time or name; filter, enter and leave a folder, MKCOL (none for an existing one); the same extras again add no server; a wrong password. */
    @Test
    fun browseWebDav() {
        val activity = start("url" to davUrl, "username" to "user", "password" to "secret").get()
        waitFor("the listing") { activity.names().size == 5 }
        // Folders come first, then files, each group newest first: a_dir, created now, before
        // b_dir at 1.0e12; then a.mp4, b.mkv and c.mp4 at 1.3e12, 1.2e12 and 1.0e12.
        assertEquals(listOf("a_dir", "b_dir", "a.mp4", "b.mkv", "c.mp4"), activity.names())
        activity.binding.toolBar.menu.performIdentifierAction(`R$id`.menu_sort_name, 0)
        // Once the name sort is chosen, each group runs by name from last to first.
        waitFor("the name order") { activity.names() == listOf("b_dir", "a_dir", "c.mp4", "b.mkv", "a.mp4") }
        activity.binding.editView.setText("mp4")
        // The filter keeps only names containing "mp4", in the order already shown.
        waitFor("the filter") { activity.names() == listOf("c.mp4", "a.mp4") }
        activity.binding.editView.setText("")
        waitFor("the whole list") { activity.names().size == 5 }
        // Opening b_dir lists its one subfolder and shows the folder's URL, ending in a slash, as
        // the path.
        activity.row("b_dir").performClick()
        waitFor("the inner folder") { activity.names() == listOf("inner") }
        assertEquals(davUrl + "b_dir/", activity.binding.tvPath.text.toString())
        activity.viewModel.makeDir(davUrl + "b_dir/", "new one")
        // The new folder appears beside inner, and on disk inside the served folder.
        waitFor("MKCOL") { activity.names().size == 2 }
        assertTrue(File(root, "b_dir/new one").isDirectory)
        // Asking again for a folder that already exists still returns true.
        assertTrue(runBlocking { activity.viewModel.remoteManager!!.makeDir(davUrl + "b_dir/", "new one") })
        // A folder URL without its closing slash gets the new folder inside it; a refused MKCOL is reported.
        assertTrue(runBlocking { activity.viewModel.remoteManager!!.makeDir(davUrl + "b_dir", "x") } && File(root, "b_dir/x").isDirectory)
        // A name containing a slash is refused, and the message reaches errorLiveData.
        activity.viewModel.makeDir(davUrl + "b_dir/", "a/b")
        waitFor("the MKCOL error") { activity.viewModel.errorLiveData.value == "cannot create folder a/b" }
        // goBack() returns true while leaving a subfolder and false at the root.
        assertTrue(activity.goBack())
        waitFor("the root again") { activity.names().size == 5 }
        assertFalse(activity.goBack())
        // Starting again with the same extras reuses the saved server instead of adding a second
        // row.
        val again = start("url" to davUrl, "username" to "user", "password" to "secret").get()
        waitFor("the listing again") { again.names().size == 5 }
        assertEquals(1, io { appDb.serverDao.getAll() }.size)

        // The wrong password shows up as an authorization message in the empty view.
        val wrong = start("url" to davUrl, "username" to "user", "password" to "wrong").get()
        waitFor("the authorization error") { wrong.binding.tvEmptyMsg.text.contains("authorization failed") }
    }

    /** The two orders, the directory test, and the depth-0 check of a path. */
    @Test
    fun ordersDirectoryTestAndPathCheck() {
        // Each book takes the name twice, a 0, the time and the folder flag.
        fun book(name: String, time: Long, dir: Boolean) = RemoteBook(name, name, 0, time, dir)
        val books = listOf(book("a", 3, false), book("b", 1, true), book("c", 2, false), book("d", 0, true))
        // The comparator's invoke result is cast to Int so that it can serve as the sort
        // comparison.
        fun sorted(order: RemoteBookComparator) = books.sortedWith { x, y -> order.invoke(x, y) as Int }.map { it.filename }
        // Folders come before files, each group by name from last to first: d, b, then c, a. By
        // time, each group is newest first: folders b (1) then d (0), files a (3) then c (2).
        assertEquals(listOf("d", "b", "c", "a"), sorted(RemoteBookComparator.DIR_NAME_ORDER))
        assertEquals(listOf("b", "d", "a", "c"), sorted(RemoteBookComparator.DIR_TIME_ORDER))

        fun res(type: String, resType: String) = WebDavResource("u", "n", 0, type, resType, 0).isDir
        // A resource counts as a folder either by the unix-directory content type or by the
        // Collection resource type; a video type alone does not.
        assertTrue(res("httpd/unix-directory", "") && res("", "Collection") && !res("video/mp4", ""))
        runBlocking {
            // exists() answers true for a served file and false for a missing one.
            assertTrue(WebDavClient(davUrl + "a.mp4", Server.ServerConfig(davUrl, "user", "secret").authorization).exists())
            assertFalse(WebDavClient(davUrl + "none.mp4", Server.ServerConfig(davUrl, "user", "secret").authorization).exists())
            // Without a displayname the name comes from the href, where "+" is itself.
            val answer = """<d:multistatus xmlns:d="DAV:"><d:response><d:href>/C++%20guide.mp4</d:href></d:response></d:multistatus>"""
            // Only the percent escape is decoded, and it becomes the space.
            assertEquals("C++ guide.mp4", WebDavClient(davUrl, null).format(answer, 0).single().displayName)
        }
    }

    /** On Alist: api/fs/list listing, the password check, and playing the raw_url that api/fs/get gives. */
    @Test
    fun browseAndPlayAlist() {
        // Adding a name with a space makes six root entries and shows how the played URL encodes
        // the space.
        File(root, "b c.mkv").writeText("video b c.mkv")
        val activity = start("url" to alistUrl, "type" to "ALIST", "password" to "pw").get()
        waitFor("the listing") { activity.names().size == 6 }
        activity.row("b c.mkv").performClick()
        // With that one video selected, the main action starts the player activity.
        activity.click(`R$id`.btn_select_action_main)
        waitFor("the player") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // The player receives Alist's d/ download path, with the space written as %20.
        assertEquals(alistUrl + "d/b%20c.mkv", intent.dataString)
        assertEquals("video b c.mkv", io { URL(intent.dataString).readText() }) // as the player's HttpURLConnection reads it

        // A wrong Alist password shows the server's password error in the empty view.
        val wrong = start("url" to alistUrl, "type" to "ALIST", "password" to "nope").get()
        waitFor("the password error") { wrong.binding.tvEmptyMsg.text.contains("password is incorrect") }
    }

    /** Invert and select all leave folders and books on the shelf alone; play starts the player with the URLs and authorization. */
    @Test
    fun selectAndPlayWebDav() {
        // A local copy of b.mkv in the manager's local folder puts that book on the shelf, so
        // selection has to skip it.
        File(RemoteBookManager(Server(config = "{}")).localDir, "b.mkv").apply { parentFile!!.mkdirs() }.writeText("copy")
        val activity = start("url" to davUrl, "username" to "user", "password" to "secret").get()
        waitFor("the listing") { activity.names().size == 5 }
        activity.row("a.mp4").performClick()
        // With a.mp4 selected, inverting skips the folders a_dir and b_dir and the shelved b.mkv,
        // and drops a.mp4, which leaves only c.mp4.
        activity.click(`R$id`.btn_revert_selection)
        assertEquals(listOf("c.mp4"), activity.adapter.selected.map { it.filename })
        activity.row("c.mp4").performClick()
        // Both rows are toggled again; select all then picks every selectable book, c.mp4 and
        // a.mp4, which is two out of two.
        activity.row("a.mp4").performClick()
        val all = activity.binding.selectActionBar.findViewById<CheckBox>(`R$id`.cb_selected_all)!!
        all.isPressed = true
        all.isChecked = true
        assertEquals(setOf("c.mp4", "a.mp4"), activity.adapter.selected.map { it.filename }.toSet())
        assertEquals("Select all (2/2)", all.text.toString())
        activity.click(`R$id`.btn_select_action_main)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // The first selected book in listing order becomes the data URL. The list extra carries
        // every selected URL in that order, newest first, and the authorization extra is the Basic
        // header for user and secret.
        assertEquals(davUrl + "a.mp4", intent.dataString)
        assertEquals(listOf(davUrl + "a.mp4", davUrl + "c.mp4"), intent.getStringArrayListExtra("list"))
        assertEquals(okhttp3.Credentials.basic("user", "secret"), intent.getStringExtra("authorization"))
        assertTrue(intent.getBooleanExtra("mediaDisk", false))
        all.isChecked = false
        // Unchecking select all clears the selection and disables the main action.
        assertTrue(activity.adapter.selected.isEmpty())
        assertFalse(activity.binding.selectActionBar.findViewById<Button>(`R$id`.btn_select_action_main)!!.isEnabled)
    }

    /** Download and sync move the bytes, in the direction of the newer side; after an upload a second sync does nothing. */
    @Test
    fun downloadUploadSync() = runBlocking {
        val config = Server.ServerConfig(davUrl, "user", "secret").toJson()
        // The local folder sits beside the served one rather than inside it, so local copies never
        // appear in the remote listing; it is deleted at the end.
        val manager = RemoteBookManager(Server(1, "dav", Server.TYPE.WEBDAV, config, 0), File(root.parentFile, "local-" + root.name))
        val book = manager.getRemoteBookList(davUrl).first { it.filename == "a.mp4" }
        // download() returns the local copy holding the remote bytes.
        assertEquals("video a.mp4", manager.download(book).readText())

        // The local copy is made newer than the remote file's 1.3e12, so sync uploads it.
        manager.localFile(book).apply { writeText("edited here") }.setLastModified(1_400_000_000_000L)
        manager.sync(book)
        assertEquals("edited here", File(root, "a.mp4").readText())
        // The remote file is rewritten but its time is put back, so neither side is newer. Sync
        // then returns the local copy and leaves the remote content alone.
        File(root, "a.mp4").run { val time = lastModified(); writeText("same time"); setLastModified(time) }
        assertEquals("edited here", manager.sync(book).readText())
        assertEquals("same time", File(root, "a.mp4").readText())
        // A remote time one minute ahead makes sync download.
        File(root, "a.mp4").apply { writeText("edited there") }.setLastModified(System.currentTimeMillis() + 60_000)
        assertEquals("edited there", manager.sync(book).readText())

        // Books of one name in two folders keep their own copies: syncing the older doesn't upload the newer over it.
        val (one, two) = listOf("S1" to 1_300_000_000_000L, "S2" to 1_000_000_000_000L).map { (dir, time) ->
            File(root, "$dir/100% #1.mkv").apply { parentFile!!.mkdirs(); writeText("season $dir") }.setLastModified(time)
            manager.getRemoteBookList("$davUrl$dir/").single()
        }
        manager.sync(one)
        // After S1 is synced, syncing S2 still yields S2's own content, and the remote S2 file
        // keeps it.
        assertEquals("season S2", manager.sync(two).readText())
        assertEquals("season S2", File(root, "S2/100% #1.mkv").readText())

        // A download cut short leaves no local copy that a later sync would take for the newer one.
        val cut = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The response promises 1000 bytes but sends 10 and closes, so the download ends short.
        cut.createContext("/") { it.sendResponseHeaders(200, 1_000); it.responseBody.write(ByteArray(10)); it.close() }
        cut.start()
        val partial = RemoteBook("cut.mkv", "http://127.0.0.1:${cut.address.port}/cut.mkv", 1_000, 0, false)
        assertTrue(runCatching { manager.download(partial) }.isFailure)
        // The failed download leaves no local file behind.
        assertFalse(manager.localFile(partial).exists())
        cut.stop(0)
        manager.localDir.deleteRecursively()
        // Makes the runBlocking block yield Unit rather than the Boolean from deleteRecursively(),
        // so the test method returns void as JUnit requires.
        Unit
    }
}
