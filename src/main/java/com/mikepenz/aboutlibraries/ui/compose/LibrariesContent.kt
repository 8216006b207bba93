/*
 * Composable block that draws one of two library lists from stored arguments. Kind 0 draws
 * LibrariesContainer, which loads Libs itself through a Context-based loader. Kind 1 draws
 * Libraries, which takes a ready list. Each constructor fixes kind and fills the same fields, but
 * first, second and third hold different things for each kind, and invoke casts them back. At
 * runtime a cast to a function type checks only the function's arity, so a lambda of the wrong
 * type fails later, when it is called, and not in invoke.
 */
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

class LibrariesContent : @Composable () -> Unit {
    /**
     * 0 when built by the first constructor, 1 by the second; invoke relies on this to know what
     * first, second and third hold.
     */
    val kind: Int
    val modifier: Modifier
    /**
     * With kind 0 this is the (Context) -> Libs loader; with kind 1 it is the optional header
     * content run in LazyListScope.
     */
    val first: (Any?) -> Any?
    val lazyListState: LazyListState
    val contentPadding: PaddingValues
    val showAuthor: Boolean
    val showVersion: Boolean
    val showLicenseBadges: Boolean
    val colors: LibraryColors
    val padding: LibraryPadding
    val itemContentPadding: PaddingValues
    /**
     * Kept as a plain Float and wrapped in Dp inside invoke, so the number is read in dp units.
     */
    val itemSpacing: Float
    /**
     * With kind 0 this is the optional header content; with kind 1 it is the optional library
     * click.
     */
    val second: (Any?) -> Any?
    val third: Any

    /**
     * Sets kind to 0 and stores third as a function; invoke passes it to LibrariesContainer as the
     * library click.
     */
    constructor(
        modifier: Modifier,
        first: (Any?) -> Any?,
        lazyListState: LazyListState,
        contentPadding: PaddingValues,
        showAuthor: Boolean,
        showVersion: Boolean,
        showLicenseBadges: Boolean,
        colors: LibraryColors,
        padding: LibraryPadding,
        itemContentPadding: PaddingValues,
        itemSpacing: Float,
        second: (Any?) -> Any?,
        third: (Any?) -> Any?,
    ) {
        this.kind = 0
        this.modifier = modifier
        this.first = first
        this.lazyListState = lazyListState
        this.contentPadding = contentPadding
        this.showAuthor = showAuthor
        this.showVersion = showVersion
        this.showLicenseBadges = showLicenseBadges
        this.colors = colors
        this.padding = padding
        this.itemContentPadding = itemContentPadding
        this.itemSpacing = itemSpacing
        this.second = second
        this.third = third
    }

    /**
     * Sets kind to 1 and stores third as the libraries list for Libraries. Here first comes after
     * itemSpacing, so argument order differs from the first constructor.
     */
    constructor(
        third: ImmutableList<Library>,
        modifier: Modifier,
        lazyListState: LazyListState,
        contentPadding: PaddingValues,
        showAuthor: Boolean,
        showVersion: Boolean,
        showLicenseBadges: Boolean,
        colors: LibraryColors,
        padding: LibraryPadding,
        itemContentPadding: PaddingValues,
        itemSpacing: Float,
        first: (Any?) -> Any?,
        second: (Any?) -> Any?,
    ) {
        // Kind 1 sends invoke to Libraries, where third is cast to ImmutableList<Library>; that
        // cast checks only the list type, not the element type.
        this.kind = 1
        this.third = third
        this.modifier = modifier
        this.lazyListState = lazyListState
        this.contentPadding = contentPadding
        this.showAuthor = showAuthor
        this.showVersion = showVersion
        this.showLicenseBadges = showLicenseBadges
        this.colors = colors
        this.padding = padding
        this.itemContentPadding = itemContentPadding
        this.itemSpacing = itemSpacing
        this.first = first
        this.second = second
    }

    // kind selects which of the two library lists this instance shows.
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // Both branches pass the shared fields in the same positions and only the three slot
        // fields swap roles, so any change to the order of either call must stay in line with its
        // constructor.
        when (kind) {
            0 -> LibrariesContainer(
                modifier,
                first as (Context) -> Libs,
                lazyListState,
                contentPadding,
                showAuthor,
                showVersion,
                showLicenseBadges,
                colors,
                padding,
                itemContentPadding,
                Dp(itemSpacing),
                second as (LazyListScope.() -> Unit)?,
                third as ((Library) -> Unit)?,
            )
            else -> Libraries(
                third as ImmutableList<Library>,
                modifier,
                lazyListState,
                contentPadding,
                showAuthor,
                showVersion,
                showLicenseBadges,
                colors,
                padding,
                itemContentPadding,
                Dp(itemSpacing),
                first as (LazyListScope.() -> Unit)?,
                second as ((Library) -> Unit)?,
            )
        }
    }
}
