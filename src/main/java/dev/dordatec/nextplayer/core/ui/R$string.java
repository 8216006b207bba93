/*
 * Maps string resource names to integer IDs that Android calls such as Context.getString and
 * Resources.getString turn into text for the current configuration. Those calls throw
 * Resources.NotFoundException when no string exists under the ID. The fields are static but not
 * final, so each use reads the field and none can be a switch case label; the private constructor
 * leaves the class as a holder only. Values increase with the names in character-code order, where
 * '_' sorts above uppercase letters and below lowercase ones. The sequence has gaps, so no ID can
 * be derived from a neighbouring one.
 */
package dev.dordatec.nextplayer.core.ui;

public final class R$string {
  /**
   * a_z holds the lowest value, 0x7f130000, and comes before about_description because '_' (0x5F)
   * sorts below 'b'. The next listed ID is 0x7f13001c, so the values here are not consecutive.
   */
  public static int a_z = 0x7f130000;

  public static int about_description = 0x7f13001c;

  public static int about_name = 0x7f13001d;

  public static int action_download = 0x7f13001e;

  public static int alist_ip_desc = 0x7f13001f;

  public static int alist_mount = 0x7f130020;

  public static int alist_service = 0x7f130021;

  public static int alist_service_is_running = 0x7f130022;

  public static int alist_service_not_running = 0x7f130023;

  public static int app_name = 0x7f130025;

  public static int appearance_description = 0x7f130027;

  public static int appearance_name = 0x7f130028;

  public static int ascending = 0x7f130029;

  public static int audio = 0x7f13002a;

  /**
   * Companion entries end in either _desc (audio_desc) or _description
   * (autoplay_settings_description, below). Both forms occur, so a lookup must use the exact field
   * name.
   */
  public static int audio_desc = 0x7f13002b;

  public static int audio_play = 0x7f13002c;

  public static int audio_track = 0x7f13002d;

  public static int auto = 0x7f13002e;

  public static int automatic = 0x7f13002f;

  public static int autoplay_settings = 0x7f130030;

  public static int autoplay_settings_description = 0x7f130031;

  public static int best_fit = 0x7f130032;

  public static int bitrate = 0x7f130033;

  /**
   * cancel at 0x7f130041 follows bitrate at 0x7f130033, a jump of 14, one of several gaps between
   * neighbouring names.
   */
  public static int cancel = 0x7f130041;

  public static int channels = 0x7f130042;

  public static int codec = 0x7f130049;

  public static int controller_timeout = 0x7f13004a;

  public static int controls_lock = 0x7f13004b;

  public static int controls_unlock = 0x7f13004c;

  public static int copy_complete = 0x7f13004e;

  public static int crop = 0x7f13004f;

  public static int dark_theme = 0x7f130050;

  public static int date = 0x7f130051;

  public static int decoder = 0x7f130052;

  public static int decoder_desc = 0x7f130053;

  public static int decoder_priority = 0x7f130054;

  public static int default_name = 0x7f130056;

  public static int default_playback_speed = 0x7f130058;

  public static int delete = 0x7f13005a;

  public static int delete_file = 0x7f13005b;

  public static int delete_folder = 0x7f13005c;

  public static int descending = 0x7f13005d;

  public static int device_decoders_only = 0x7f13005e;

  /**
   * dialog_cancel (0x7f13005f) and cancel (0x7f130041) are distinct IDs, as are dialog_confirm and
   * done. Each names its own string, so changing the text behind one leaves the other as it was.
   */
  public static int dialog_cancel = 0x7f13005f;

  public static int dialog_confirm = 0x7f130060;

  public static int dialog_setting = 0x7f130061;

  public static int dialog_title = 0x7f130062;

  public static int disable = 0x7f130063;

  public static int done = 0x7f130064;

  public static int double_tap = 0x7f130065;

  public static int double_tap_description = 0x7f130066;

  public static int download_error = 0x7f130067;

  public static int download_success = 0x7f130068;

  public static int downloading = 0x7f130069;

  public static int draw = 0x7f13006a;

  public static int duration = 0x7f13006c;

  public static int dynamic_click_retry = 0x7f13006d;

  public static int dynamic_loading = 0x7f13006e;

  public static int dynamic_theme = 0x7f13006f;

  public static int dynamic_theme_description = 0x7f130070;

  public static int edit = 0x7f130071;

  public static int embedded_styles = 0x7f130072;

  public static int embedded_styles_desc = 0x7f130073;

  public static int empty = 0x7f130074;

  public static int enable = 0x7f130075;

  public static int enter_a_network_url = 0x7f130076;

  /**
   * error_playing_video at 0x7f13008a comes 20 after enter_a_network_url at 0x7f130076.
   */
  public static int error_playing_video = 0x7f13008a;

  public static int example_url = 0x7f13008b;

  public static int exit = 0x7f13008c;

  public static int exo_cache_time = 0x7f13008d;

  /**
   * extension at 0x7f1300c4 is 55 past exo_cache_time at 0x7f13008d, another gap in the sequence.
   */
  public static int extension = 0x7f1300c4;

  public static int fast_playback_speed = 0x7f1300c7;

  public static int fast_seek = 0x7f1300c8;

  public static int fast_seek_description = 0x7f1300c9;

  public static int ff_rewind = 0x7f1300ca;

  public static int fields = 0x7f1300cb;

  public static int file = 0x7f1300cc;

  public static int floating_play_button = 0x7f1300cd;

  public static int floating_play_button_desc = 0x7f1300ce;

  public static int folder = 0x7f1300cf;

  public static int folders = 0x7f1300d0;

  public static int force_rescan_storage = 0x7f1300d1;

  public static int force_rescan_storage_desc = 0x7f1300d2;

  public static int format = 0x7f1300d3;

  public static int frame_rate = 0x7f1300d4;

  public static int go_back = 0x7f1300d5;

  public static int grant_permission = 0x7f1300d6;

  public static int group_videos = 0x7f1300d7;

  public static int high_contrast_dark_theme = 0x7f1300d9;

  public static int high_contrast_dark_theme_desc = 0x7f1300da;

  public static int hundred_percent = 0x7f1300db;

  public static int interface_name = 0x7f1300df;

  public static int keyword_search = 0x7f1300e1;

  public static int landscape = 0x7f1300e2;

  public static int landscape_auto = 0x7f1300e3;

  public static int landscape_reverse = 0x7f1300e4;

  public static int language = 0x7f1300e5;

  public static int largest = 0x7f1300e6;

  public static int location = 0x7f1300e7;

  public static int long_press_gesture = 0x7f1300e8;

  public static int long_press_gesture_desc = 0x7f1300e9;

  public static int longest = 0x7f1300ea;

  /**
   * manage_folders jumps to 0x7f130133 from longest at 0x7f1300ea, a step of 73.
   */
  public static int manage_folders = 0x7f130133;

  public static int manage_folders_desc = 0x7f130134;

  public static int mark_last_played_media = 0x7f130135;

  public static int mark_last_played_media_desc = 0x7f130136;

  public static int media_library = 0x7f130153;

  public static int media_library_description = 0x7f130154;

  public static int media_view_mode = 0x7f130155;

  public static int menu = 0x7f130156;

  public static int monospace = 0x7f130157;

  public static int more_menu = 0x7f130158;

  /**
   * name at 0x7f130197 is 63 past more_menu at 0x7f130158.
   */
  public static int name = 0x7f130197;

  public static int navigate_up = 0x7f130198;

  public static int network_stream = 0x7f13019a;

  public static int newest = 0x7f13019b;

  public static int no = 0x7f13019c;

  public static int no_audio_tracks_found = 0x7f13019d;

  public static int no_subtitle_tracks_found = 0x7f13019e;

  public static int no_videos_found = 0x7f13019f;

  public static int none = 0x7f1301a0;

  public static int notification_permission_rationale = 0x7f1301a3;

  public static int off = 0x7f1301a4;

  /**
   * ok (0x7f1301a5) and okay (0x7f1301a6) are adjacent but separate entries, and neither stands in
   * for the other.
   */
  public static int ok = 0x7f1301a5;

  public static int okay = 0x7f1301a6;

  public static int oldest = 0x7f1301a7;

  public static int on = 0x7f1301a8;

  public static int open_cloud_storage = 0x7f1301a9;

  public static int open_local_video = 0x7f1301aa;

  public static int open_network_stream = 0x7f1301ab;

  public static int open_settings = 0x7f1301ac;

  public static int open_subtitle = 0x7f1301ad;

  public static int path = 0x7f1301af;

  public static int pause = 0x7f1301b4;

  public static int pause_on_headset_disconnect = 0x7f1301b5;

  public static int pause_on_headset_disconnect_desc = 0x7f1301b6;

  public static int permission_info = 0x7f1301b7;

  public static int permission_not_granted = 0x7f1301b8;

  public static int permission_request = 0x7f1301b9;

  public static int permission_settings = 0x7f1301ba;

  public static int pip_settings = 0x7f1301bb;

  public static int pip_settings_description = 0x7f1301bc;

  public static int play_file = 0x7f1301bd;

  public static int play_next_video = 0x7f1301be;

  public static int play_pause = 0x7f1301bf;

  public static int play_pause_ff_rewind = 0x7f1301c0;

  public static int play_url = 0x7f1301c1;

  public static int playback = 0x7f1301c2;

  public static int played_progress = 0x7f1301c3;

  public static int player_controls_exit = 0x7f1301c4;

  public static int player_controls_next = 0x7f1301c5;

  public static int player_controls_play_pause = 0x7f1301c6;

  public static int player_controls_previous = 0x7f1301c7;

  public static int player_controls_progress = 0x7f1301c8;

  public static int player_description = 0x7f1301c9;

  public static int player_name = 0x7f1301ca;

  public static int player_screen_orientation = 0x7f1301cb;

  public static int portrait = 0x7f1301cc;

  public static int prefer_app_decoders = 0x7f1301cd;

  public static int prefer_device_decoders = 0x7f1301ce;

  public static int preferred_audio_lang = 0x7f1301d0;

  public static int preferred_audio_lang_description = 0x7f1301d1;

  public static int preferred_subtitle_lang = 0x7f1301d2;

  public static int preferred_subtitle_lang_description = 0x7f1301d3;

  public static int properties = 0x7f1301d4;

  public static int quick_settings = 0x7f1301d5;

  /**
   * refresh at 0x7f1301d8 follows quick_settings at 0x7f1301d5, skipping two values.
   */
  public static int refresh = 0x7f1301d8;

  public static int remember_brightness_level = 0x7f1301d9;

  public static int remember_brightness_level_description = 0x7f1301da;

  public static int remember_selections = 0x7f1301db;

  public static int remember_selections_description = 0x7f1301dc;

  public static int rename = 0x7f1301dd;

  public static int rename_to = 0x7f1301de;

  public static int require_audio_focus = 0x7f1301df;

  public static int require_audio_focus_desc = 0x7f1301e0;

  public static int resolution = 0x7f1301e1;

  public static int resume = 0x7f1301e2;

  public static int resume_description = 0x7f1301e3;

  public static int revert_selection = 0x7f1301e4;

  public static int sample_format = 0x7f1301e5;

  public static int sample_rate = 0x7f1301e6;

  public static int sans_serif = 0x7f1301e7;

  public static int scan = 0x7f1301e8;

  public static int scanning_storage = 0x7f1301e9;

  public static int screen_rotation = 0x7f1301ea;

  public static int seconds = 0x7f1301ef;

  public static int seek_gesture = 0x7f1301f0;

  public static int seek_gesture_description = 0x7f1301f1;

  public static int seek_increment = 0x7f1301f2;

  public static int select_all = 0x7f1301f3;

  public static int select_all_count = 0x7f1301f4;

  public static int select_audio_track = 0x7f1301f5;

  public static int select_cancel_count = 0x7f1301f6;

  public static int select_playback_speed = 0x7f1301f7;

  public static int select_subtitle_track = 0x7f1301f8;

  public static int serif = 0x7f1301fa;

  public static int server_config = 0x7f1301fb;

  public static int settings = 0x7f1301fc;

  public static int share = 0x7f1301fd;

  public static int shortest = 0x7f1301fe;

  public static int size = 0x7f130201;

  public static int skip_silence = 0x7f130202;

  public static int smallest = 0x7f130203;

  public static int sort = 0x7f130204;

  /**
   * sort (0x7f130204) comes first, then sort_auto (0x7f130205), then the three sort_by_ entries
   * from 0x7f130206 to 0x7f130208, then sort_default (0x7f130209) and sort_manual (0x7f13020a),
   * because 'a' < 'b' < 'd' < 'm'.
   */
  public static int sort_auto = 0x7f130205;

  public static int sort_by_lastUpdateTime = 0x7f130206;

  public static int sort_by_name = 0x7f130207;

  public static int sort_by_respondTime = 0x7f130208;

  public static int sort_default = 0x7f130209;

  public static int sort_manual = 0x7f13020a;

  public static int start = 0x7f13020b;

  public static int stop = 0x7f13020d;

  public static int stretch = 0x7f13020e;

  public static int subtitle = 0x7f13020f;

  public static int subtitle_background = 0x7f130210;

  public static int subtitle_background_desc = 0x7f130211;

  public static int subtitle_desc = 0x7f130212;

  public static int subtitle_font = 0x7f130213;

  public static int subtitle_text_bold = 0x7f130214;

  public static int subtitle_text_bold_desc = 0x7f130215;

  public static int subtitle_text_encoding = 0x7f130216;

  public static int subtitle_text_size = 0x7f130217;

  public static int subtitle_track = 0x7f130218;

  public static int sure_del = 0x7f13021a;

  public static int swipe_gesture = 0x7f13021b;

  public static int swipe_gesture_description = 0x7f13021c;

  public static int system_caption_style = 0x7f13021e;

  public static int system_caption_style_desc = 0x7f13021f;

  public static int system_default = 0x7f130220;

  public static int system_volume_panel = 0x7f130221;

  public static int system_volume_panel_desc = 0x7f130222;

  public static int thumbnail = 0x7f130225;

  public static int tip_cannot_jump_setting_page = 0x7f130226;

  public static int title = 0x7f130227;

  public static int title_activity_player = 0x7f130228;

  public static int tree = 0x7f13022b;

  public static int unknown_error = 0x7f13022c;

  public static int unknown_state = 0x7f13022d;

  public static int video = 0x7f130230;

  public static int video_orientation = 0x7f130231;

  public static int video_software_decoders = 0x7f130232;

  public static int video_software_decoders_desc = 0x7f130233;

  public static int video_track = 0x7f130234;

  public static int video_zoom = 0x7f130235;

  public static int videos = 0x7f130236;

  public static int volume_boost = 0x7f130237;

  public static int volume_boost_desc = 0x7f130238;

  public static int wait_download = 0x7f130239;

  public static int webdav_application_authorization_error = 0x7f13023a;

  public static int yes = 0x7f13023b;

  /**
   * z_a (0x7f13023c) precedes zoom_gesture because '_' sorts below 'o'. zoom_gesture_description,
   * at 0x7f13023e, holds the highest value in this class.
   */
  public static int z_a = 0x7f13023c;

  public static int zoom_gesture = 0x7f13023d;

  public static int zoom_gesture_description = 0x7f13023e;

  /**
   * Private, so outside code cannot instantiate the class; it serves only as a namespace for the
   * static IDs.
   */
  private R$string() {
  }
}
