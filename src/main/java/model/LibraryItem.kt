package model

/** AboutLibraries' library entry, under the name the licence dialog's content uses. */
typealias LibraryItem = com.mikepenz.aboutlibraries.entity.Library
