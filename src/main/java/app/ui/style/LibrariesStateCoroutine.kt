package app.ui.style

/**
 * The ModeHelper that [ModeHelper.isSpecial] singles out.
 */
open class LibrariesStateCoroutine(mode: Int) : ModeHelper(mode)
