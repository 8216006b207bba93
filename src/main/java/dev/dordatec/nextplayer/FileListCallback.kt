package dev.dordatec.nextplayer

import android.content.Intent
import android.net.Uri
import dev.dordatec.nextplayer.feature.player.PlayerActivity
import io.legado.app.data.entities.AlistData
import io.legado.app.ui.book.import_.remote.RemoteBookActivity

/**
 * Callbacks of the remote screen's file requests; [kind] 6 plays the answer of Alist's api/fs/get:
 * its raw_url takes the place of the selected paths in [list] and starts the player.
 */
class FileListCallback(val activity: RemoteBookActivity, val list: ArrayList<String>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        activity.binding.refreshProgressBar.setAutoLoading(false)
        val rawUrl = (p as AlistData).data?.rawUrl ?: return
        list.clear()
        list.add(rawUrl)
        activity.startActivity(Intent(activity, PlayerActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse(rawUrl)
            putExtra("mediaDisk", true)
            putStringArrayListExtra("list", list)
        })
    }
}
