/*
 * Subclassing TypeToken captures AlistData, generic arguments included, as the type Gson reads and
 * writes.
 */
package io.legado.app.lib.alist;

import com.google.gson.reflect.TypeToken;

import io.legado.app.data.entities.AlistData;

public final class AlistDataTypeToken extends TypeToken<AlistData> {
    public AlistDataTypeToken() {
    }
}
