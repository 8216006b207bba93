package dev.dordatec.nextplayer.feature.player;

/**
 * Marker of the component that injects PlayerActivity.
 */
public interface PlayerEntryPoint {
}
