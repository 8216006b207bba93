package v3

// AboutLibraries' entities under the names the first commit uses.

typealias i_2 = com.mikepenz.aboutlibraries.entity.Library

typealias l = com.mikepenz.aboutlibraries.entity.License
