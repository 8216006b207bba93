package dev.dordatec.nextplayer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import dev.dordatec.nextplayer.feature.videopicker.FakeMediaStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Starts one activity in Robolectric, prints the text it shows and writes target/screen.png.
 * Run by the README's start command, not by the plain test run:
 * -Dlaunch.activity=class name, -Dlaunch.data=URI, -Dlaunch.extras=key=value,key=value, -Dlaunch.wait=ms (1000),
 * -Dlaunch.videos=folder/name,folder/name (videos in a test MediaStore, media permission granted);
 * -Drobolectric.graphicsMode=NATIVE draws the real pixels (x86_64 only).
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun launch() {
        val name = System.getProperty("launch.activity") ?: MainActivity::class.java.name
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        val intent = Intent(Intent.ACTION_VIEW).setClassName("dev.dordatec.nextplayer", name)
        System.getProperty("launch.data")?.takeIf { it.isNotEmpty() }?.let { intent.data = Uri.parse(it) }
        System.getProperty("launch.extras")?.split(',')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        System.getProperty("launch.videos")?.takeIf { it.isNotEmpty() }?.let { FakeMediaStore.install(it) }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        repeat((System.getProperty("launch.wait")?.toIntOrNull() ?: 1000) / 25) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val root = activity.window.decorView
        // drawing lays out the last composition, so the text below is what the picture shows; without native
        // graphics (Arm) Compose's vector icons get no bitmap to draw into, and the picture stays blank
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        runCatching { root.draw(Canvas(bitmap)) }
        val lines = mutableListOf<String>()
        collect(root, lines)
        println("=== ${type.simpleName} shows:")
        lines.forEach { println(it) }
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== screenshot: ${file.absolutePath}")
    }

    private fun collect(view: View, lines: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) lines += view.text.toString()
        if (view is RootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, lines)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), lines)
    }

    private fun collect(node: SemanticsNode, lines: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { lines += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { lines += "[${it.text}]" }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { lines += "($it)" }
        node.children.forEach { collect(it, lines) }
    }
}
