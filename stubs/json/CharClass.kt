// Stands in for the character tests of json-smart 2.5.1's net.minidev.json.JStylerObj, a package-private class:
// the JSON structure characters and keywords that decide whether a token must be quoted.
package json

object CharClass {
    @JvmStatic
    fun isSpecialOpen(c: Char) = c == '{' || c == '[' || c == ',' || c == ':'

    @JvmStatic
    fun isSpecialClose(c: Char) = c == '}' || c == ']' || c == ',' || c == ':'

    @JvmStatic
    fun isSpecial(c: Char) = isSpecialOpen(c) || isSpecialClose(c) || c == '\'' || c == '"'

    @JvmStatic
    fun isUnicode(c: Char) = c in '\u0000'..'\u001F' || c in '\u007F'..'\u009F' || c in '\u2000'..'\u20FF'

    @JvmStatic
    fun isKeyword(s: String): Boolean = s.length >= 3 && when (s[0]) {
        'n' -> s == "null"
        't' -> s == "true"
        'f' -> s == "false"
        'N' -> s == "NaN"
        else -> false
    }
}
