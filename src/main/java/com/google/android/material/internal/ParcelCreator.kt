package com.google.android.material.internal

import android.os.Parcel
import android.os.Parcelable
import coil.memory.MemoryCache
import com.google.android.material.badge.BadgeState

/**
 * The kind picks which type is rebuilt. Each branch must read fields in exactly the order and types
 * they were written, or every later read is misaligned.
 */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel) = when (kind) {
        0 -> {
            val size = source.readInt()
            val state = ParcelableSparseBooleanArray(size)
            val keys = IntArray(size)
            val values = BooleanArray(size)
            // The count read first sets the size of both arrays. readIntArray and readBooleanArray
            // expect the written array length to match it.
            source.readIntArray(keys)
            source.readBooleanArray(values)
            for (i in 0 until size) {
                state.put(keys[i], values[i])
            }
            state
        }
        1 -> {
            val size = source.readInt()
            val state = ParcelableSparseIntArray(size)
            val keys = IntArray(size)
            val values = IntArray(size)
            source.readIntArray(keys)
            source.readIntArray(values)
            for (i in 0 until size) {
                state.put(keys[i], values[i])
            }
            state
        }
        2 -> {
            val id = source.readString()!!
            val size =  source.readInt()
            // LinkedHashMap keeps the extras in the order they were written.
            val extras = LinkedHashMap<String, String>(size)
            repeat(size) {
                // A null key or value in the parcel throws here.
                val key = source.readString()!!
                val value = source.readString()!!
                extras[key] = value
            }
            MemoryCache.Key(id, extras)
        }
        // BadgeState.State's fields are private: its own creator reads them back
        else -> BadgeState.State.CREATOR.createFromParcel(source)
    }

    /**
     * Each kind returns an array of the same type that its createFromParcel branch builds.
     */
    override fun newArray(size: Int) = when (kind) {
        0 -> arrayOfNulls<ParcelableSparseBooleanArray>(size)
        1 -> arrayOfNulls<ParcelableSparseIntArray>(size)
        2 -> arrayOfNulls<MemoryCache.Key>(size)
        else -> arrayOfNulls<BadgeState.State>(size)
    }
}
