/*
 * Static integer identifiers for the backup and data-extraction rule XML resources.
 */
package dev.dordatec.nextplayer;

public final class R$xml {
    public static int backup_rules = 2132148224;
    public static int data_extraction_rules = 2132148225;

    private R$xml() {
    }
}
