/*
 * Static integer identifiers for views and menu items that layouts and menus refer to. Each name
 * holds its own value. Look an id up by exactly the name written in the layout or menu, because
 * similar names are separate fields.
 */
package dev.dordatec.nextplayer;

public final class R$id {
    public static int audio_track_button = 2131363072;
    public static int bottom_sheet_title = 2131361890;
    public static int bottom_sheet_title_layout = 2131361891;
    public static int brightness_gesture_layout = 2131363073;
    public static int brightness_text = 2131363074;
    /**
     * Both camelCase names such as btnAdd and underscored names such as btn_error_retry appear;
     * neither style is an alias of the other.
     */
    public static int btnAdd = 2131361900;
    public static int btnBack = 2131361901;
    public static int btnConfig = 2131361902;
    public static int btnFilter = 2131361903;
    public static int btnRefresh = 2131361904;
    public static int btnSave = 2131361905;
    public static int btn_error_retry = 2131361907;
    public static int btn_revert_selection = 2131361913;
    public static int btn_select_action_main = 2131361914;
    public static int cb_select = 2131361933;
    public static int cb_selected_all = 2131361934;
    public static int cv_toast = 2131361976;
    public static int drag_handle = 2131362006;
    public static int editText = 2131362013;
    public static int edit_view = 2131362016;
    public static int et_name = 2131362025;
    public static int flexbox = 2131362100;
    /**
     * imageView and image_view are separate fields with different values, so swapping one for the
     * other targets a different view.
     */
    public static int imageView = 2131362131;
    public static int image_view = 2131362132;
    public static int info_layout = 2131363075;
    public static int info_text = 2131363076;
    public static int iv_delete = 2131362148;
    public static int iv_edit = 2131362149;
    public static int iv_error_image = 2131362150;
    public static int iv_icon = 2131362151;
    public static int iv_menu_more = 2131362152;
    public static int lay_top = 2131362156;
    public static int ll_brief = 2131362167;
    public static int loading_progress = 2131362168;
    /**
     * The menu_ fields identify menu items. menu_sort_name and menu_sort_time are separate ids
     * from menu_sort itself.
     */
    public static int menu_add = 2131362199;
    public static int menu_alist = 2131362200;
    public static int menu_group_sort = 2131362201;
    public static int menu_refresh = 2131362202;
    public static int menu_save = 2131362203;
    public static int menu_server_config = 2131362204;
    public static int menu_sort = 2131362205;
    public static int menu_sort_name = 2131362206;
    public static int menu_sort_time = 2131362207;
    public static int options_recycler = 2131362280;
    public static int player_view = 2131363077;
    public static int progress = 2131363078;
    public static int rb_server = 2131362316;
    public static int recycler_view = 2131362318;
    public static int refresh_progress_bar = 2131362319;
    public static int rotate_loading = 2131362327;
    public static int select_action_bar = 2131362356;
    public static int skip_silence = 2131363079;
    public static int sp_type = 2131362376;
    public static int speed_button = 2131363080;
    public static int speed_slider = 2131363081;
    public static int standard_bottom_sheet = 2131362397;
    public static int subtitle_track_button = 2131363082;
    public static int textInputLayout = 2131362429;
    public static int text_view = 2131362437;
    public static int til_name = 2131362445;
    public static int tool_bar = 2131362451;
    /**
     * top_bar and topBar also hold different values; a layout using one will not be found through
     * the other.
     */
    public static int top_bar = 2131363083;
    public static int topBar = 2131362453;
    public static int tvDesc = 2131362469;
    public static int tvWebDavTitle = 2131362470;
    public static int tv_cancel = 2131362471;
    public static int tv_date = 2131362472;
    public static int tv_empty_msg = 2131362473;
    public static int tv_error_message = 2131362474;
    public static int tv_footer_left = 2131362475;
    public static int tv_go_back = 2131362476;
    public static int tv_loading_message = 2131362477;
    public static int tv_msg = 2131362478;
    public static int tv_name = 2131362479;
    public static int tv_ok = 2131362480;
    public static int tv_path = 2131362481;
    public static int tv_size = 2131362482;
    public static int tv_tag = 2131362483;
    public static int tv_text = 2131362484;
    public static int videoContainer = 2131362491;
    public static int volume_gesture_layout = 2131363084;
    public static int volume_text = 2131363085;
    public static int vw_bg = 2131362507;
    public static int webView = 2131362508;

    /**
     * The private constructor prevents instances of this holder class.
     */
    private R$id() {
    }
}
