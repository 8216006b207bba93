/*
 * A shorter name for a class reference of any type.
 */
package types

import kotlin.reflect.KClass

typealias TypeRef = KClass<*>
