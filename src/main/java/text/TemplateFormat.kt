package text

import com.google.common.base.Strings

/**
 * Fills each %s of a message template in turn; arguments left over are listed in brackets.
 */
object TemplateFormat {
    @JvmStatic
    fun format(template: String?, vararg args: Any?): String = Strings.lenientFormat(template, *args)
}
