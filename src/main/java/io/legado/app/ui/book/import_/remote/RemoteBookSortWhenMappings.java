/*
 * Gives each RemoteBookSort constant, by ordinal, the case number a switch over sort modes uses.
 */
package io.legado.app.ui.book.import_.remote;

// Maps RemoteBookSort ordinals to switch case indexes.
public abstract class RemoteBookSortWhenMappings {
    public static final int[] CASE_BY_ORDINAL;

    static {
        int[] mapping = new int[RemoteBookSort.values().length];
        // Only Name gets case 1, and every other ordinal stays 0; a NoSuchFieldError, raised when
        // Name is absent at run time, also leaves the array at zeros.
        try {
            mapping[RemoteBookSort.Name.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        CASE_BY_ORDINAL = mapping;
    }
}
