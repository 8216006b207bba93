/*
 * Static integer identifiers for the menu resources.
 */
package dev.dordatec.nextplayer;

public final class R$menu {
    public static int book_remote = 2131689472;
    public static int server_config = 2131689473;
    public static int servers = 2131689474;

    private R$menu() {
    }
}
