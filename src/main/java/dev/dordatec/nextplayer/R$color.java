/*
 * Static integer identifiers for color resources; each value is an id to pass to a resource
 * lookup, not a color value itself.
 */
package dev.dordatec.nextplayer;

public final class R$color {
    public static int ic_launcher_background_tint = 2131099752;
    public static int ic_launcher_foreground_tint = 2131099753;
    public static int icon_color = 2131099754;
    public static int item_bg_color = 2131099755;
    public static int item_border_color = 2131099756;
    public static int item_button_bg_color = 2131099757;
    public static int layout_bg_color = 2131099758;
    public static int layout_bg_color_light = 2131099759;
    public static int main_color = 2131100195;
    public static int search_edit_text_bg_color = 2131100712;
    public static int text_black = 2131100724;
    public static int text_white = 2131100725;

    /**
     * The private constructor prevents instances, because only the static identifiers are used.
     */
    private R$color() {
    }
}
