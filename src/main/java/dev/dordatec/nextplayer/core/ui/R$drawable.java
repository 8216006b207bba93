/*
 * Maps drawable resource names to integer IDs for Android lookups such as Resources.getDrawable;
 * the private constructor keeps the class a holder with no instances. The fields are static but
 * not final, so Java does not treat them as compile-time constants and switch case labels cannot
 * use them. Values rise in character order of the names but skip ranges, for instance 0x7f0800e3
 * for ic_add then 0x7f0800e6 for ic_arrow_left.
 */
package dev.dordatec.nextplayer.core.ui;

public final class R$drawable {
  public static int circle_background = 0x7f080089;

  public static int folder_thumb = 0x7f0800e2;

  public static int ic_add = 0x7f0800e3;

  public static int ic_arrow_left = 0x7f0800e6;

  public static int ic_aspect_ratio = 0x7f0800e7;

  public static int ic_audio_track = 0x7f0800e8;

  public static int ic_brightness = 0x7f0800ea;

  public static int ic_crop_landscape = 0x7f0800f3;

  public static int ic_fast = 0x7f0800f5;

  public static int ic_fit_screen = 0x7f0800f6;

  public static int ic_landscape = 0x7f0800f9;

  /**
   * ic_lock (0x7f0800fc) and ic_lock_open (0x7f0800fd) are adjacent only because of name order.
   * Choose each by its field, not by adding one to the other.
   */
  public static int ic_lock = 0x7f0800fc;

  public static int ic_lock_open = 0x7f0800fd;

  public static int ic_mute = 0x7f080106;

  public static int ic_pause = 0x7f080108;

  public static int ic_pip = 0x7f080109;

  public static int ic_play = 0x7f08010a;

  public static int ic_portrait = 0x7f08010b;

  public static int ic_remove = 0x7f08010d;

  public static int ic_reset = 0x7f08010e;

  public static int ic_screen_rotation = 0x7f080110;

  public static int ic_screen_rotation_alt = 0x7f080111;

  public static int ic_skip_next = 0x7f080114;

  public static int ic_skip_prev = 0x7f080115;

  public static int ic_speed = 0x7f080116;

  public static int ic_subtitle_track = 0x7f080118;

  public static int ic_volume = 0x7f080119;

  public static int ic_width_wide = 0x7f08011a;

  public static int overlay_background = 0x7f0801b1;

  public static int progress_scale_drawable = 0x7f0801b3;

  public static int rounded_corner = 0x7f0801b4;

  public static int transparent_circle_background = 0x7f0801b8;

  private R$drawable() {
  }
}
