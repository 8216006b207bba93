/*
 * Static integer identifiers for the theme and dialog style resources.
 */
package dev.dordatec.nextplayer;

public final class R$style {
    public static int CustomMaterial3AlertDialog = 2132017452;
    public static int RoundedCornersDialog = 2132017554;
    public static int Theme_NextPlayer = 2132017864;
    public static int Theme_NextPlayer_Splash = 2132017865;

    private R$style() {
    }
}
