/*
 * Orders items for sorting, where the constructor's kind chooses both the item type and the field
 * compared. Kinds 0 to 9 compare views by top edge, strings by name, Param pairs by their first
 * value, folders by count, size or date, and videos by duration, size, date or last play. Any
 * other kind compares library items by lowercased name.
 */
package com.google.android.material.internal

import android.view.View
import model.LibraryItem
import model.Folder
import model.Video
import params.Param
import java.util.Locale

/**
 * The kind picks the sort key. Each branch casts both arguments, so items of the wrong type throw
 * ClassCastException.
 */
class SortComparator(@JvmField val kind: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any) = when (kind) {
        0 -> {
            val view1 = o1 as View
            val view2 = o2 as View
            // A higher view comes first; for example, tops 10 and 40 give -30.
            view1.top - view2.top
        }

        1 -> {
            val name1 = o1 as String
            val name2 = o2 as String
            // Case is ignored, so "apple" and "Apple" compare as 0.
            name1.compareTo(name2, ignoreCase = true)
        }

        2 -> {
            val name1 = (o1 as Param<*, *>).first as String
            val name2 = (o2 as Param<*, *>).first as String
            // Unlike kind 1, this comparison is case-sensitive, so "B" sorts before "a".
            compareValues(name1, name2)
        }

        3 -> {
            val folder1 = o1 as Folder
            val folder2 = o2 as Folder
            compareValues(folder1.mediaList.size, folder2.mediaList.size)
        }

        4 -> {
            val folder1 = o1 as Folder
            val folder2 = o2 as Folder
            compareValues(folder1.mediaSize, folder2.mediaSize)
        }

        5 -> {
            val folder1 = o1 as Folder
            val folder2 = o2 as Folder
            compareValues(folder1.dateModified, folder2.dateModified)
        }

        6 -> {
            val video1 = o1 as Video
            val video2 = o2 as Video
            compareValues(video1.duration, video2.duration)
        }

        7 -> {
            val video1 = o1 as Video
            val video2 = o2 as Video
            compareValues(video1.size, video2.size)
        }

        8 -> {
            val video1 = o1 as Video
            val video2 = o2 as Video
            compareValues(video1.dateModified, video2.dateModified)
        }

        // The arguments are swapped, and compareValues ranks null lowest, so never-played videos
        // (null time) sort after played ones.
        9 -> {
            val video1 = o1 as Video
            val video2 = o2 as Video
            // Most recently played first
            compareValues(
                video2.lastPlayedAt?.time,
                video1.lastPlayedAt?.time
            )
        }

        else -> {
            val item1 = o1 as LibraryItem
            val item2 = o2 as LibraryItem
            // Locale.ROOT keeps the order independent of the device language.
            compareValues(item1.name.lowercase(Locale.ROOT), item2.name.lowercase(Locale.ROOT))
        }
    }
}
