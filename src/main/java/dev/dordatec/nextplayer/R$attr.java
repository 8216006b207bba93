/*
 * Static integer identifiers for custom view attributes; the arrays in R$styleable list several of
 * these same values.
 */
package dev.dordatec.nextplayer;

public final class R$attr {
    public static int bg_color = 2130968709;
    public static int dur_progress = 2130969022;
    public static int font_color = 2130969147;
    public static int loading_color = 2130969368;
    public static int loading_speed = 2130969369;
    public static int loading_width = 2130969370;
    public static int max_progress = 2130969437;
    public static int second_color = 2130969646;
    public static int second_dur_progress = 2130969647;
    public static int second_max_progress = 2130969648;
    public static int shadow_position = 2130969660;
    public static int speed = 2130969717;

    /**
     * The private constructor prevents instances, because the class only holds static fields.
     */
    private R$attr() {
    }
}
