package util.reflect

import java.lang.reflect.Method

/*
 * Holds Throwable.addSuppressed(Throwable) when the runtime has it, else null.
 */
object ThrowableMethods {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        var addMethod: Method? = null
        for (method in methods) {
            if (method.name != "addSuppressed") {
                continue
            }
            val parameterTypes = method.parameterTypes
            // Only an exact single Throwable parameter matches, and the first match is kept.
            if (parameterTypes.size == 1
                && parameterTypes[0] == Throwable::class.java
            ) {
                addMethod = method
                break
            }
        }
        // Null when the runtime lacks the method, so callers must check before invoking.
        addSuppressedMethod = addMethod
        // getSuppressed is looked up as well, but the result is not kept
        methods.firstOrNull { it.name == "getSuppressed" }
    }
}
