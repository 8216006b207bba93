package u3

/** AboutLibraries' loaded libraries, under the name the first commit uses. */
typealias c_2 = com.mikepenz.aboutlibraries.Libs
