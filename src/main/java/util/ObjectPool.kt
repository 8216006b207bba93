package util

import androidx.core.util.Pools

/** Up to [maxSize] kept instances; [obtain] takes one of them or makes a new one with [factory]. */
class ObjectPool<T : Any>(private val factory: () -> T, maxSize: Int) {
    private val pool = Pools.SynchronizedPool<T>(maxSize)

    fun obtain(): T = pool.acquire() ?: factory()
}
