/*
 * Static helpers used from Compose UI, dependency lookup and argument checking. The check
 * functions throw IllegalArgumentException, IllegalStateException, NullPointerException or
 * IndexOutOfBoundsException. Their messages are built through TemplateFormat only once a check
 * fails, so a passing check formats nothing. The Compose helpers read string resources and must
 * run inside composition. The remaining helpers unwrap Hilt component holders and descriptor
 * chains, or copy collections into read-only forms.
 */
package com.google.common.util.concurrent

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dispatch.ClassBoundDescriptor
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import descriptor.Descriptor
import dev.dordatec.nextplayer.core.ui.`R$string`
import model.Font
import permission.PermissionRequestMessage
import permission.PermissionSettingsMessage
import text.TemplateFormat
import types.TypeRef
import wrapper.WrappedDescriptor
import java.util.Collections

abstract class CommonUtils {
    companion object {

        @JvmStatic
        @Composable
        fun PermissionGate(
            permissionGranted: Boolean,
            shouldShowPermissionRationale: Boolean,
            permission: String,
            launchPermissionRequest: () -> Unit,
            content: @Composable () -> Unit
        ) = when {
            // Granted wins: the content shows whenever permissionGranted is true, whatever the
            // rationale flag says.
            permissionGranted -> content()
            shouldShowPermissionRationale -> {
                PermissionRequestMessage(
                    stringResource(id = `R$string`.permission_info, permission),
                    null,
                    launchPermissionRequest
                )
            }

            else -> {
                // Neither granted nor rationale: launchPermissionRequest is not passed to this
                // message.
                PermissionSettingsMessage(
                    stringResource(id = `R$string`.permission_settings, permission)
                )
            }
        }

        @JvmStatic
        @Composable
        fun Font.label(): String {
            // The when has no else, so it compiles only while it covers every Font value. A new
            // value needs a branch here.
            val resourceId = when (this) {
                Font.DEFAULT -> `R$string`.default_name
                Font.MONOSPACE -> `R$string`.monospace
                Font.SANS_SERIF -> `R$string`.sans_serif
                Font.SERIF -> `R$string`.serif
            }
            return stringResource(resourceId)
        }

        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            // A negative index is reported before size is checked, so (-1, -5) gives the
            // negative-index message instead of throwing.
            return if (index < 0) {
                TemplateFormat.format("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException(
                    "negative size: " + size
                )
            } else {
                TemplateFormat.format(
                    "%s (%s) must not be greater than size (%s)",
                    desc, index, size
                )
            }
        }

        /**
         * The checkArgument overloads reject a false condition with IllegalArgumentException. The template is
         * formatted only on failure.
         */
        @JvmStatic
        fun checkArgument(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkArgument(condition: Boolean, template: String, value: Long) {
            if (!condition) {
                throw IllegalArgumentException(TemplateFormat.format(template, value))
            }
        }

        @JvmStatic
        fun checkArgument(condition: Boolean, template: String?, value1: Any?, value2: Any?) {
            if (!condition) {
                throw IllegalArgumentException(TemplateFormat.format(template, value1, value2))
            }
        }

        /**
         * Throws with no message at all.
         */
        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Same check as the Long overload, but it takes an Int value first and the condition last.
         */
        @JvmStatic
        fun checkArgument(value: Int, template: String, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(TemplateFormat.format(template, value))
            }
        }

        /**
         * The checkState overloads report bad state with IllegalStateException instead.
         */
        @JvmStatic
        fun checkState(value: Any?, template: String?, condition: Boolean) {
            // The value comes first and the condition last, the reverse of checkArgument's
            // template overloads.
            if (!condition) {
                throw IllegalStateException(TemplateFormat.format(template, value))
            }
        }

        @JvmStatic
        fun checkState(condition: Boolean, message: String?) {
            if (!condition) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun checkNotNullFromProvides(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // The valid range is 0 ≤ index < size, so (3, 3) fails. A negative size with index ≥ 0
            // always fails. The inner throw then raises IllegalArgumentException before the
            // IndexOutOfBoundsException is built.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    if (index < 0) TemplateFormat.format(
                        "%s (%s) must not be negative",
                        "index", index
                    ) else if (size < 0) throw IllegalArgumentException(
                        "negative size: " + size
                    ) else TemplateFormat.format(
                        "%s (%s) must be less than size (%s)",
                        "index", index, size
                    )
                )
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike an element index, a position may equal size: (3, 3) passes and (4, 3) fails.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // The start is blamed first, then the end, then their order. So (-1, 10, 5) reports
            // only the start, and (3, 2, 5) reports that the end is less than the start.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start < 0 || start > size) badPositionIndex(
                        start,
                        size,
                        "start index"
                    ) else if (end < 0 || end > size) badPositionIndex(
                        end,
                        size,
                        "end index"
                    ) else TemplateFormat.format(
                        "end index (%s) must not be less than start index (%s)",
                        end, start
                    )
                )
            }
        }

        @JvmStatic
        fun entryPoint(type: Class<*>, component: Any): Any {
            // Each manager is unwrapped by recursion until a GeneratedComponent is found.
            // Class.cast throws ClassCastException if that component is not of the requested type.
            return when (component) {
                is GeneratedComponent -> {
                    type.cast(component)
                }
                is GeneratedComponentManager<*> -> {
                    entryPoint(type, component.generatedComponent())
                }
                else -> {
                    throw IllegalStateException(
                        "Given component holder " + component.javaClass + " does not implement " + GeneratedComponent::class.java + " or " + GeneratedComponentManager::class.java
                    )
                }
            }
        }

        @JvmStatic
        fun Descriptor.capturedKClass(): TypeRef? {
            // Follows the chain of WrappedDescriptor.inner links to the first
            // ClassBoundDescriptor. Any other descriptor in the chain ends the search with null.
            return when (this) {
                is ClassBoundDescriptor -> {
                    type
                }
                is WrappedDescriptor -> {
                    inner.capturedKClass()
                }
                else -> {
                    null
                }
            }
        }

        // Five bits of [value] starting at bit [start]
        @JvmStatic
        fun fiveBits(value: Int, start: Int): Int {
            // shr and "and" have the same precedence and group left to right, so this is (value
            // shr start) and 0x1F. For example, fiveBits(0x3E0, 5) = 31.
            return value shr start and 0x1F
        }

        @JvmStatic
        fun <T> optimizeReadOnlyList(value: List<T>): List<T> {
            // Sizes 0 and 1 get compact fixed forms. Larger lists are copied first, so later
            // changes to the argument do not show through the unmodifiable view.
            return when (value.size) {
                0 -> {
                    emptyList()
                }
                1 -> {
                    Collections.singletonList(value.first())
                }
                else -> {
                    Collections.unmodifiableList<T>(value.toMutableList())
                }
            }
        }

        @JvmStatic
        fun <K, V> optimizeReadOnlyMap(value: Map<K, V>): Map<K, V> {
            // Same policy for maps: empty, a single-entry map built from the first entry, or an
            // unmodifiable view of a copy.
            return when (value.size) {
                0 -> {
                    emptyMap()
                }
                1 -> {
                    val entry: Map.Entry<K, V> = value.entries.first()
                    Collections.singletonMap<K, V>(entry.key, entry.value)
                }
                else -> {
                    Collections.unmodifiableMap(value.toMutableMap())
                }
            }
        }
    }
}
