/*
 * Integer IDs of two dimension resources; the private constructor blocks instances.
 */
package dev.dordatec.nextplayer.core.ui;

public final class R$dimen {
  public static int dimen_controls_horizontal = 0x7f07008f;

  public static int dimen_controls_vertical = 0x7f070090;

  private R$dimen() {
  }
}
