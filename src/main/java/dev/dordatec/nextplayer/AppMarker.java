/*
 * Empty marker interface; implementing it only tags a type and adds no members.
 */
package dev.dordatec.nextplayer;

public interface AppMarker {
}
