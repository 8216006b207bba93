/*
 * Holds integer IDs of two array resources; the private constructor blocks instances.
 */
package dev.dordatec.nextplayer.core.ui;

public final class R$array {
  public static int charsets_list = 0x7f030000;

  public static int server_type = 0x7f030002;

  private R$array() {
  }
}
