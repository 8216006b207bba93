package model

import com.mikepenz.aboutlibraries.entity.Library

/**
 * A library of the open-source licences screen: aboutlibraries' Library, whose licences are read
 * as versions (description = the licence text, url = the licence's address).
 */
class LibraryItem(val library: Library) {
    val name: String get() = library.name
    val versions: List<Version> = library.licenses.map { Version(it.licenseContent, it.url) }

    data class Version(val description: String?, val url: String?)
}
