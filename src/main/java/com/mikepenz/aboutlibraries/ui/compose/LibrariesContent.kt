package com.mikepenz.aboutlibraries.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import com.mikepenz.aboutlibraries.entity.Library
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlinx.collections.immutable.ImmutableList
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.ui.compose.m3.Libraries
import com.mikepenz.aboutlibraries.ui.compose.m3.LibrariesContainer
import com.mikepenz.aboutlibraries.ui.compose.m3.LibraryColors
import com.mikepenz.aboutlibraries.ui.compose.m3.LibraryPadding

/**
 * Holds the arguments for one of two composable calls and replays them when invoked.
 */
class LibrariesContent : @Composable () -> Unit {
    /**
     * 0 when built by the first constructor, 1 by the second; invoke relies on this to know what t
     * holds.
     */
    val c: Int
    val e: Modifier
    val p: (Any?) -> Any?
    val g: LazyListState
    val h: PaddingValues
    val i: Boolean
    val j: Boolean
    val k: Boolean
    val l: LibraryColors
    val m: LibraryPadding
    val n: PaddingValues
    val o: Float
    val q: (Any?) -> Any?
    val t: Any

    /**
     * Sets c to 0 and stores t as a function; invoke casts it back to (Any?) -> Any? and calls b.
     */
    constructor(
        e: Modifier,
        p: (Any?) -> Any?,
        g: LazyListState,
        h: PaddingValues,
        i: Boolean,
        j: Boolean,
        k: Boolean,
        l: LibraryColors,
        m: LibraryPadding,
        n: PaddingValues,
        o: Float,
        q: (Any?) -> Any?,
        t: (Any?) -> Any?,
    ) {
        this.c = 0
        this.e = e
        this.p = p
        this.g = g
        this.h = h
        this.i = i
        this.j = j
        this.k = k
        this.l = l
        this.m = m
        this.n = n
        this.o = o
        this.q = q
        this.t = t
    }

    /**
     * Sets c to 1 and stores t as the libraries list for Libraries. Here p comes after o, so argument order
     * differs from the first constructor.
     */
    constructor(
        t: ImmutableList<Library>,
        e: Modifier,
        g: LazyListState,
        h: PaddingValues,
        i: Boolean,
        j: Boolean,
        k: Boolean,
        l: LibraryColors,
        m: LibraryPadding,
        n: PaddingValues,
        o: Float,
        p: (Any?) -> Any?,
        q: (Any?) -> Any?,
    ) {
        this.c = 1
        this.t = t
        this.e = e
        this.g = g
        this.h = h
        this.i = i
        this.j = j
        this.k = k
        this.l = l
        this.m = m
        this.n = n
        this.o = o
        this.p = p
        this.q = q
    }

    // c selects which of the two library lists this instance shows.
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (c) {
            0 -> LibrariesContainer(
                e,
                p as (Context) -> Libs,
                g,
                h,
                i,
                j,
                k,
                l,
                m,
                n,
                Dp(o),
                q as (LazyListScope.() -> Unit)?,
                t as ((Library) -> Unit)?,
            )
            else -> Libraries(
                t as ImmutableList<Library>,
                e,
                g,
                h,
                i,
                j,
                k,
                l,
                m,
                n,
                Dp(o),
                p as (LazyListScope.() -> Unit)?,
                q as ((Library) -> Unit)?,
            )
        }
    }
}
