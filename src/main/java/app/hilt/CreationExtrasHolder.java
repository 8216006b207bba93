/*
 * A mutable holder for one CreationExtras value, which starts null and has no accessors.
 */
package app.hilt;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasHolder {
    public CreationExtras creationExtras;
}
