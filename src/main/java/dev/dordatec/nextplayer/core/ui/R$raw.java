/*
 * One integer ID of a raw resource; instances cannot be made.
 */
package dev.dordatec.nextplayer.core.ui;

public final class R$raw {
  public static int aboutlibraries = 0x7f120000;

  private R$raw() {
  }
}
