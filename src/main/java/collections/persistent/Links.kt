package collections.persistent

/** The neighbours of one element of a [PersistentOrderedSet]; u6.b.a stands for none. */
class Links(val prev: Any?, val next: Any?)
