/*
 * Supplies Room schema migrations through a singleton. getMigrations builds the array on the first
 * call through a Kotlin lazy holder, then returns that same array. createMigrations returns an
 * empty array, so no migration step is defined.
 */
package io.legado.app.data;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.migration.Migration;

import kotlin.Lazy;
import kotlin.LazyKt;

@StabilityInferred(parameters = 0)
public final class DatabaseMigrations {

    public static final DatabaseMigrations INSTANCE = new DatabaseMigrations();

    private static final Lazy<Migration[]> migrations = LazyKt.lazy(DatabaseMigrations::createMigrations);
    public static final int $stable = 8;

    private DatabaseMigrations() {
    }

    /**
     * Returns the migrations, built on the first call.
     */
    public final Migration[] getMigrations() {
        return migrations.getValue();
    }

    private static final Migration[] createMigrations() {
        return new Migration[0];
    }
}
