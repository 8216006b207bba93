/*
 * Static integer identifier for one raw resource.
 */
package dev.dordatec.nextplayer;

public final class R$raw {
    public static int aboutlibraries = 2131886080;

    private R$raw() {
    }
}
