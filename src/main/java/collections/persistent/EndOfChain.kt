package collections.persistent

/** Marks "no neighbour" in a persistent set's [Links]. */
object EndOfChain
