/*
 * A single-method interface for anything that exposes its keys as a raw Set.
 */
package app.serial;

import java.util.Set;

public interface KeySetProvider {
    Set keys();
}
