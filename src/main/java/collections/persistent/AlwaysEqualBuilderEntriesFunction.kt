/*
 * Comparator that accepts any two Links by always returning true.
 */
package collections.persistent

val AlwaysEqualBuilderEntriesFunction = { _: Links, _: Links -> true }
