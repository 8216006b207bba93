/*
 * The default font and the monospace, sans-serif and serif families.
 */
package model

enum class Font { DEFAULT, MONOSPACE, SANS_SERIF, SERIF }
