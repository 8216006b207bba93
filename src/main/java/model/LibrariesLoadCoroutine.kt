package model

/** AboutLibraries' funding entry, under the name the first commit uses. */
typealias LibrariesLoadCoroutine = com.mikepenz.aboutlibraries.entity.Funding
