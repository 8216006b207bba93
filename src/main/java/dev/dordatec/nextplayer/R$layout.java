/*
 * Static integer identifiers for layout resources. Each one names a whole layout file to inflate,
 * and R$id fields name views inside such files.
 */
package dev.dordatec.nextplayer;

public final class R$layout {
    public static int activity_alist_service = 2131558428;
    public static int activity_alist_web = 2131558429;
    public static int activity_import_book = 2131558430;
    public static int activity_player = 2131559680;
    public static int bottom_sheet = 2131558432;
    public static int dialog_edit_text = 2131558450;
    public static int dialog_recycler_view = 2131558451;
    public static int dialog_webdav_server = 2131558452;
    public static int item_file = 2131558467;
    public static int item_import_book = 2131558468;
    public static int item_path_picker = 2131558469;
    public static int item_server_select = 2131558470;
    public static int item_source_edit = 2131558471;
    public static int item_text = 2131558472;
    public static int playback_speed = 2131559681;
    public static int view_error = 2131558570;
    public static int view_loading = 2131558571;
    public static int view_select_action_bar = 2131558572;
    public static int view_toast = 2131558573;

    /**
     * The private constructor prevents instances of this holder class.
     */
    private R$layout() {
    }
}
