package barcode.binarizer

/** The first argument type of JsonPath's kind-0 constructor; nothing of it is used. */
class ColoredTextFactory
