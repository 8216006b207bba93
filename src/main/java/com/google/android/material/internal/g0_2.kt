package com.google.android.material.internal

import android.view.View
import library.LibraryItem
import model.Folder
import model.Video
import params.Param
import java.util.Locale

/**
 * Mode c picks the sort key. Each branch casts both arguments, so items of the wrong type throw
 * ClassCastException.
 */
class g0_2(@JvmField val c: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any) = when (c) {
        0 -> {
            val view1 = o1 as View
            val view2 = o2 as View
            // Sorts ascending by top edge, so views higher on screen come first.
            view1.top - view2.top
        }

        1 -> {
            val name1 = o1 as String
            val name2 = o2 as String
            // Case is ignored, so "apple" and "Apple" compare equal.
            name1.compareTo(name2, ignoreCase = true)
        }

        2 -> {
            val n1 = (o1 as Param<*, *>).first as String
            val n3 = (o2 as Param<*, *>).first as String
            compareValues(n1, n3)
        }

        3 -> {
            val n1 = o1 as Folder
            val n2 = o2 as Folder
            compareValues(n1.mediaList.size, n2.mediaList.size)
        }

        4 -> {
            val n1 = o1 as Folder
            val n2 = o2 as Folder
            compareValues(n1.mediaSize, n2.mediaSize)
        }

        5 -> {
            val date1 = o1 as Folder
            val date2 = o2 as Folder
            compareValues(date1.dateModified, date2.dateModified)
        }

        6 -> {
            val duration1 = o1 as Video
            val duration2 = o2 as Video
            compareValues(duration1.duration, duration2.duration)
        }

        7 -> {
            val duration1 = o1 as Video
            val duration2 = o2 as Video
            compareValues(duration1.size, duration2.size)
        }

        8 -> {
            val duration1 = o1 as Video
            val duration2 = o2 as Video
            compareValues(duration1.dateModified, duration2.dateModified)
        }

        // The arguments are swapped to sort in descending order. compareValues puts null before
        // non-null, so after the swap videos with no lastPlayedAt come last.
        9 -> {
            val duration1 = o1 as Video
            val duration2 = o2 as Video
            // Most recently played first
            compareValues(
                duration2.lastPlayedAt?.time,
                duration1.lastPlayedAt?.time
            )
        }

        else -> {
            val a1 = o1 as LibraryItem
            val a2 = o2 as LibraryItem
            // Locale.ROOT keeps the same order whatever the device language is.
            compareValues(a1.name.lowercase(Locale.ROOT), a2.name.lowercase(Locale.ROOT))
        }
    }
}
