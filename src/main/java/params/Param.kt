package params

/** A pair of values (the name material comparators use for kotlin.Pair). */
typealias Param<A, B> = Pair<A, B>
