package options

/** The second argument type of JsonPath's kind-2 constructor; nothing of it is used. */
class LibraryOptions
