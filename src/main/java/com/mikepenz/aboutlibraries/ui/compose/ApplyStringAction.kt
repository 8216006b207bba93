/*
 * Applies one stored string to the object it is given, and kind decides how: as compact HTML in a
 * TextView, as the URL of a WebDAV MKCOL or PROPFIND request, or as an accessibility content
 * description. The object must match kind, because each branch casts it and a mismatch throws
 * ClassCastException.
 */
package com.mikepenz.aboutlibraries.ui.compose

import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.core.text.HtmlCompat
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class ApplyStringAction(val text: String, val kind: Int) : (Any?) -> Unit {

    // kind selects which merged callback this instance runs.
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as TextView).text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            1 -> (p1 as Request.Builder).url(text).method("MKCOL", null)
            // Depth 0 limits the PROPFIND to the URL itself, and the XML body asks only for its
            // resourcetype.
            2 -> (p1 as Request.Builder).url(text).addHeader("Depth", "0")
                .method(
                    "PROPFIND",
                    """<?xml version="1.0"?>
            <propfind xmlns="DAV:">
               <prop>
                  <resourcetype />
               </prop>
            </propfind>""".toRequestBody("application/xml".toMediaType())
                )

            else -> (p1 as SemanticsPropertyReceiver).contentDescription = text
        }
    }
}
