/*
 * Comparator that accepts any two Links by always returning true.
 */
package collections.persistent

val AlwaysEqualKeysFunction = { _: Links, _: Links -> true }
