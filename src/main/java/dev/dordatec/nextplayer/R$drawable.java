/*
 * Static integer identifiers for drawable resources, with one field for each drawable name.
 */
package dev.dordatec.nextplayer;

public final class R$drawable {
    /**
     * These fields are static but not final, so code reads their current value at each use instead
     * of having it fixed at compile time.
     */
    public static int background_border = 2131230841;
    public static int baseline_add_24 = 2131230842;
    public static int baseline_arrow_back_24 = 2131230843;
    public static int baseline_settings_24 = 2131230844;
    public static int bg_item_remote_type = 2131230845;
    public static int ic_baseline_sort_24 = 2131230953;
    public static int ic_edit = 2131230964;
    public static int ic_folder = 2131230967;
    public static int ic_launcher_background = 2131230970;
    public static int ic_launcher_foreground = 2131230971;
    public static int ic_more_vert = 2131230977;
    public static int ic_outline_delete = 2131230983;
    public static int ic_refresh_black_24dp = 2131230988;
    public static int ic_save = 2131230991;
    public static int ic_search_hint = 2131230995;
    public static int ic_splash = 2131230999;

    /**
     * The private constructor prevents instances of this holder class.
     */
    private R$drawable() {
    }
}
