/*
 * Declares the Room database of the servers table and builds its one instance lazily, on the first
 * read of appDb, with the migrations from DatabaseMigrations.
 */
package io.legado.app.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import io.legado.app.appCtx
import io.legado.app.data.dao.ServerDao
import io.legado.app.data.entities.Server

/** The app's database; Room opens it through the hand-kept [AppDatabase_Impl]. */
val appDb: AppDatabase by lazy {
    // appCtx must be set by App.onCreate before this first read, or the lateinit read throws.
    Room.databaseBuilder(appCtx, AppDatabase::class.java, AppDatabase.DATABASE_NAME)
        .addMigrations(*DatabaseMigrations.INSTANCE.migrations)
        .build()
}

/**
 * Version 1 must equal the version that AppDatabase_Impl passes to RoomOpenHelper.Delegate.
 */
@Database(entities = [Server::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract val serverDao: ServerDao

    companion object {
        const val DATABASE_NAME = "legado.db"
    }
}
