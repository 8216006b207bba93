package r6

/** The libraries list that AboutLibraries' list composables take, under the name the first commit uses. */
typealias b = kotlinx.collections.immutable.ImmutableList<com.mikepenz.aboutlibraries.entity.Library>
