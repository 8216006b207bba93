/*
 * Empty interface that the application's generated component is cast to before injection.
 */
package dev.dordatec.nextplayer;

public interface ApplicationEntryPoint {
}
