/*
 * Gives each Server.TYPE constant, by ordinal, the case number that a switch over server types
 * uses.
 */
package io.legado.app.ui.book.import_.remote;

import io.legado.app.data.entities.Server;

// Maps Server.TYPE ordinals to switch case indexes.
public abstract class ServerTypeWhenMappings {
    public static final int[] CASE_BY_ORDINAL;

    static {
        // Sized to every TYPE constant, so constants not listed below keep 0, the default case.
        int[] mapping = new int[Server.TYPE.values().length];
        try {
            mapping[Server.TYPE.WEBDAV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Each lookup has its own try, so a missing constant leaves its slot at 0 without skipping
        // the others.
        try {
            mapping[Server.TYPE.ALIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        CASE_BY_ORDINAL = mapping;
    }
}
