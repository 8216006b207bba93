package com.mikepenz.aboutlibraries.ui.compose

// Maps an item index to the content type of the item at that index.
class ItemContentType(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // index must be within items, or this throws IndexOutOfBoundsException.
        return contentType.invoke(items[index])
    }
}
