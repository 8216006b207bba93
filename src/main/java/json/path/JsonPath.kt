/*
 * Builds a JSONPath-style location string, but only for kind 1 instances, whose elements array and
 * parallel indices array describe one nesting level per slot from 0 up to index. Kinds 0 and 2
 * reuse the same three untyped fields to hold other objects and keep Object's toString. buildPath
 * starts from "$" and adds one segment per level, chosen by what that level's element is.
 */
package json.path

import barcode.binarizer.ColoredTextFactory
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import options.LibraryOptions

class JsonPath {

    // Selects which behaviour this shared class has; only kind 1 builds a path in toString().
    @JvmField
    val kind: Int

    constructor() {
        this.kind = 1
        // An empty path: eight slots to start with, no numbers yet, depth -1.
        this.elements = arrayOfNulls<Any?>(8)
        this.indices = IntArray(8) { -1 }
        this.index = -1
    }

    /**
     * Kind 0 holds a ColoredTextFactory and a list in the untyped fields, so buildPath cannot be
     * used on it, because it casts them to an array and an IntArray.
     */
    constructor(elements: ColoredTextFactory, indices: ArrayList<*>, index: Int) {
        this.kind = 0
        this.elements = elements
        this.indices = indices
        this.index = index
    }

    /**
     * Kind 2 keeps another JsonPath in indices and, like kind 0, falls back to Object's toString.
     */
    constructor(index: Int, elements: LibraryOptions, indices: JsonPath) {
        this.kind = 2
        this.index = index
        this.elements = elements
        this.indices = indices
    }

    /**
     * For kind 1 this is the deepest filled level; at -1 the loop in buildPath runs zero times and
     * the result is just "$".
     */
    @JvmField
    var index: Int = 0

    @JvmField
    var elements: Any? = null

    @JvmField
    var indices: Any? = null

    fun buildPath(): String {
        val sb = StringBuilder("$")
        // Example: index 1, a list descriptor at level 0 with indices[0] = 2, and a class
        // descriptor at level 1 with indices[1] = 0, gives "$[2]" followed by "." and the name of
        // element 0.
        for (i in 0 until index + 1) {
            val element = (elements as Array<*>)[i]
            if (element is SerialDescriptor) {
                if (element.kind == StructureKind.LIST) {
                    // -1 marks a list whose position is not set, so that level adds nothing.
                    if ((indices as IntArray)[i] != -1) {
                        sb.append("[")
                        sb.append((indices as IntArray)[i])
                        sb.append("]")
                    }
                } else {
                    // A negative value writes no name; a value of 3 appends "." and the name of element 3.
                    if ((indices as IntArray)[i] >= 0) {
                        sb.append(".")
                        sb.append(element.getElementName((indices as IntArray)[i]))
                    }
                }
            } else if (element !== Tombstone) {
                sb.append("['")
                sb.append(element)
                sb.append("']")
            }
        }
        return sb.toString()
    }

    override fun toString(): String {
        return when (kind) {
            0 -> super.toString()
            1 -> buildPath()
            else -> super.toString()
        }
    }
}
