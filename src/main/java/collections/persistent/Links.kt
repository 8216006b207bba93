package collections.persistent

/** The neighbours of one element of a [PersistentOrderedSet]; EndOfChain stands for none. */
class Links(val prev: Any?, val next: Any?)
