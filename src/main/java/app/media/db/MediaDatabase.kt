/*
 * Declares the Room database over the three media entities at schema version 1, without an
 * exported schema.
 */
package app.media.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import entity.MediaExtra
import entity.MediaEntity
import entity.MediaStream

/**
 * The media library's database. Room finds its hand-kept MediaDatabase_Impl by name.
 */
@Database(entities = [MediaEntity::class, MediaExtra::class, MediaStream::class], version = 1, exportSchema = false)
abstract class MediaDatabase : RoomDatabase() {
    abstract fun mediaDao(): MediaDao

    companion object {
        /**
         * Each call builds a separate database instance over the same media_db file.
         */
        @JvmStatic
        fun create(context: Context): MediaDatabase =
            Room.databaseBuilder(context, MediaDatabase::class.java, "media_db").build()
    }
}
