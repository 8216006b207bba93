/*
 * Attribute arrays and index fields for two custom views. Each array holds attribute ids from
 * R$attr, and each index field gives a position within its array.
 */
package dev.dordatec.nextplayer;

public final class R$styleable {
    /**
     * RefreshProgressBar_bg_color and RotateLoading_loading_color have no initializer, so they
     * default to index 0, the first entry of their arrays.
     */
    public static int RefreshProgressBar_bg_color;
    public static int RefreshProgressBar_dur_progress = 1;
    public static int RefreshProgressBar_font_color = 2;
    public static int RefreshProgressBar_max_progress = 3;
    public static int RefreshProgressBar_second_color = 4;
    public static int RefreshProgressBar_second_dur_progress = 5;
    public static int RefreshProgressBar_second_max_progress = 6;
    public static int RefreshProgressBar_speed = 7;
    public static int RotateLoading_loading_color;
    public static int RotateLoading_loading_speed = 1;
    public static int RotateLoading_loading_width = 2;
    public static int RotateLoading_shadow_position = 3;
    /**
     * Array order matches the index fields. For example, index 1 holds 2130969022, the same value
     * as R$attr.dur_progress.
     */
    public static int[] RefreshProgressBar = {2130968709, 2130969022, 2130969147, 2130969437, 2130969646, 2130969647, 2130969648, 2130969717};
    public static int[] RotateLoading = {2130969368, 2130969369, 2130969370, 2130969660};

    /**
     * The private constructor prevents instances of this holder class.
     */
    private R$styleable() {
    }
}
