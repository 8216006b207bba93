package com.mikepenz.aboutlibraries.ui.compose

// Content type lambda that gives no content type.
class NullContentType : (Any?) -> Void? {
    /**
     * Null for every item, so all items share one content type.
     */
    override fun invoke(p1: Any?): Void? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullContentType()
    }
}
