/*
 * Maps rows from a Room query into media objects, with the query and the mode fixed at
 * construction. call opens a cursor on dao.database through DBUtil and looks up each MediaEntity
 * column by name. The related-row modes read in two passes inside one transaction: the first pass
 * collects uris as keys in three ArrayMaps and hands them to the dao's populate methods, then the
 * cursor is rewound and each row is built from its own columns plus the map entries under its uri.
 * Modes 0 and 2 release the query when their call ends, while modes 1, 3 and 4 release it in
 * finalize.
 */
package app.media.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import entity.MediaExtra;
import entity.MediaEntity;
import relation.MediaWithExtras;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one of five fixed reads over the media table, chosen by mode. Modes 0 and 1 map plain rows
 * to MediaEntity. Modes 2, 3 and 4 also attach related rows keyed by uri, producing
 * MediaWithExtras. Modes 0 and 2 return a single object or null; the others return an ArrayList.
 */
public final class MediaQueryCallable implements Callable {

    /**
     * Selects the read path in call and the release path in finalize: 0 and 2 give a single
     * result, 1 gives a plain list, 3 and any other value give a list with related rows.
     */
    public final int mode;
    /**
     * Query run on each call; its release depends on the mode (after the call for 0 and 2, in
     * finalize for 1, 3 and 4).
     */
    public final RoomSQLiteQuery query;
    /**
     * Provides the database and the populate methods that fill the related-row maps keyed by uri.
     */
    public final MediaDao dao;

    /**
     * Only stores its arguments and runs no query; the work happens when call is invoked.
     */
    public MediaQueryCallable(MediaDao dao, RoomSQLiteQuery query, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Returns a MediaEntity or null for mode 0, an ArrayList of MediaEntity for mode 1, a
     * MediaWithExtras or null for mode 2, and an ArrayList of MediaWithExtras otherwise. Column
     * lookup failures and database errors propagate to the caller after the cursor is closed and
     * any open transaction is ended.
     */
    @Override
    public final Object call() {
        MediaEntity mediaItem;
        MediaWithExtras mediaWithExtras;
        // Cases 0, 1 and 2 return from inside their try blocks and case 3 returns directly, so no
        // case falls through to the next.
        switch (this.mode) {
            case 0: {
                // Passing false means DBUtil hands back the cursor as SQLite produced it, which is
                // enough here because it is read once and only its first row is used.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // getColumnIndexOrThrow fails fast if the result set lacks a column. Every
                    // column of MediaEntity must be selected by the query.
                    int indexOfUri = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                    int indexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int indexOfFilename = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
                    int indexOfParentPath = CursorUtil.getColumnIndexOrThrow(cursor, "parent_path");
                    int indexOfLastModified = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                    int indexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int indexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                    int indexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int indexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int indexOfMediaStoreId = CursorUtil.getColumnIndexOrThrow(cursor, "media_store_id");
                    int indexOfFormat = CursorUtil.getColumnIndexOrThrow(cursor, "format");
                    int indexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_path");
                    int indexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(cursor, "playback_position");
                    int indexOfAudioTrackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_track_index");
                    int indexOfSubtitleTrackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle_track_index");
                    int indexOfPlaybackSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "playback_speed");
                    int indexOfLastPlayedTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_played_time");
                    int indexOfExternalSubs = CursorUtil.getColumnIndexOrThrow(cursor, "external_subs");
                    int indexOfVideoScale = CursorUtil.getColumnIndexOrThrow(cursor, "video_scale");
                    // Only the first row is mapped, so if the query yields three rows, rows two
                    // and three are ignored; if it yields none, the result is null.
                    if (cursor.moveToFirst()) {
                        // Just format, thumbnail_path, the two track indexes, playback_speed and
                        // last_played_time are checked with isNull and boxed, so a NULL in them
                        // becomes Java null; the other columns are read straight as primitives or
                        // strings.
                        mediaItem = new MediaEntity(cursor.getString(indexOfUri), cursor.getString(indexOfPath), cursor.getString(indexOfFilename), cursor.getString(indexOfParentPath), cursor.getLong(indexOfLastModified), cursor.getLong(indexOfSize), cursor.getInt(indexOfWidth), cursor.getInt(indexOfHeight), cursor.getLong(indexOfDuration), cursor.getLong(indexOfMediaStoreId), cursor.isNull(indexOfFormat) ? null : cursor.getString(indexOfFormat), cursor.isNull(indexOfThumbnailPath) ? null : cursor.getString(indexOfThumbnailPath), cursor.getLong(indexOfPlaybackPosition), cursor.isNull(indexOfAudioTrackIndex) ? null : Integer.valueOf(cursor.getInt(indexOfAudioTrackIndex)), cursor.isNull(indexOfSubtitleTrackIndex) ? null : Integer.valueOf(cursor.getInt(indexOfSubtitleTrackIndex)), cursor.isNull(indexOfPlaybackSpeed) ? null : Float.valueOf(cursor.getFloat(indexOfPlaybackSpeed)), cursor.isNull(indexOfLastPlayedTime) ? null : Long.valueOf(cursor.getLong(indexOfLastPlayedTime)), cursor.getString(indexOfExternalSubs), cursor.getFloat(indexOfVideoScale));
                    } else {
                        mediaItem = null;
                    }
                    return mediaItem;
                } finally {
                    // Closing the cursor and releasing the query both run in finally, so they
                    // happen whether mapping succeeds or getColumnIndexOrThrow throws.
                    cursor.close();
                    // After this release the same callable holds a released query, so mode 0 is
                    // meant to be called once.
                    this.query.release();
                }
            }
            case 1: {
                // Runs without a transaction because it reads only the media rows and no related
                // rows that need a consistent view.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int indexOfUri = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                    int indexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int indexOfFilename = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
                    int indexOfParentPath = CursorUtil.getColumnIndexOrThrow(cursor, "parent_path");
                    int indexOfLastModified = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                    int indexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int indexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                    int indexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int indexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int indexOfMediaStoreId = CursorUtil.getColumnIndexOrThrow(cursor, "media_store_id");
                    int indexOfFormat = CursorUtil.getColumnIndexOrThrow(cursor, "format");
                    int indexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_path");
                    int indexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(cursor, "playback_position");
                    int indexOfAudioTrackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_track_index");
                    int indexOfSubtitleTrackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle_track_index");
                    int indexOfPlaybackSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "playback_speed");
                    int indexOfLastPlayedTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_played_time");
                    int indexOfExternalSubs = CursorUtil.getColumnIndexOrThrow(cursor, "external_subs");
                    int indexOfVideoScale = CursorUtil.getColumnIndexOrThrow(cursor, "video_scale");
                    // getCount presizes the list to the row count, so an empty result gives an
                    // empty list rather than null.
                    ArrayList mediaList = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row once
                    // in query order.
                    while (cursor.moveToNext()) {
                        String uri = cursor.getString(indexOfUri);
                        String path = cursor.getString(indexOfPath);
                        String filename = cursor.getString(indexOfFilename);
                        String parentPath = cursor.getString(indexOfParentPath);
                        long lastModified = cursor.getLong(indexOfLastModified);
                        long size = cursor.getLong(indexOfSize);
                        int width = cursor.getInt(indexOfWidth);
                        int height = cursor.getInt(indexOfHeight);
                        long duration = cursor.getLong(indexOfDuration);
                        long mediaStoreId = cursor.getLong(indexOfMediaStoreId);
                        // Nullable columns get an isNull check before reading so NULL stays null
                        // instead of being turned into a default value.
                        String format = cursor.isNull(indexOfFormat) ? null : cursor.getString(indexOfFormat);
                        String thumbnailPath = cursor.isNull(indexOfThumbnailPath) ? null : cursor.getString(indexOfThumbnailPath);
                        long playbackPosition = cursor.getLong(indexOfPlaybackPosition);
                        Integer audioTrackIndex = cursor.isNull(indexOfAudioTrackIndex) ? null : Integer.valueOf(cursor.getInt(indexOfAudioTrackIndex));
                        Integer subtitleTrackIndex = cursor.isNull(indexOfSubtitleTrackIndex) ? null : Integer.valueOf(cursor.getInt(indexOfSubtitleTrackIndex));
                        Float playbackSpeed = cursor.isNull(indexOfPlaybackSpeed) ? null : Float.valueOf(cursor.getFloat(indexOfPlaybackSpeed));
                        Long lastPlayedTime = cursor.isNull(indexOfLastPlayedTime) ? null : Long.valueOf(cursor.getLong(indexOfLastPlayedTime));
                        // external_subs and video_scale are read with no null check and passed
                        // straight to the constructor.
                        mediaList.add(new MediaEntity(uri, path, filename, parentPath, lastModified, size, width, height, duration, mediaStoreId, format, thumbnailPath, playbackPosition, audioTrackIndex, subtitleTrackIndex, playbackSpeed, lastPlayedTime, cursor.getString(indexOfExternalSubs), cursor.getFloat(indexOfVideoScale)));
                    }
                    return mediaList;
                } finally {
                    // Only the cursor is closed here; the query stays held so call can run again,
                    // and finalize releases it for this mode.
                    cursor.close();
                }
            }
            case 2:
                // The main rows and the related rows loaded by the populate calls are read inside
                // one transaction, so they all come from the same database state.
                this.dao.database.beginTransaction();
                try {
                    // Passing true lets DBUtil copy a windowed cursor into memory, which fits this
                    // cursor being walked twice.
                    Cursor cursor = DBUtil.query(this.dao.database, this.query, true, null);
                    try {
                        int indexOfUri = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                        int indexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                        int indexOfFilename = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
                        int indexOfParentPath = CursorUtil.getColumnIndexOrThrow(cursor, "parent_path");
                        int indexOfLastModified = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                        int indexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                        int indexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                        int indexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                        int indexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                        int indexOfMediaStoreId = CursorUtil.getColumnIndexOrThrow(cursor, "media_store_id");
                        int indexOfFormat = CursorUtil.getColumnIndexOrThrow(cursor, "format");
                        int indexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_path");
                        int indexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(cursor, "playback_position");
                        int indexOfAudioTrackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_track_index");
                        int indexOfSubtitleTrackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle_track_index");
                        int indexOfPlaybackSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "playback_speed");
                        int indexOfLastPlayedTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_played_time");
                        int indexOfExternalSubs = CursorUtil.getColumnIndexOrThrow(cursor, "external_subs");
                        int indexOfVideoScale = CursorUtil.getColumnIndexOrThrow(cursor, "video_scale");
                        // Keyed by uri; each uri is entered with a null value, and after
                        // populateExtras the value found under a uri is whatever that call left
                        // there.
                        ArrayMap extras = new ArrayMap();
                        ArrayMap audioStreams = new ArrayMap();
                        ArrayMap subtitleStreams = new ArrayMap();
                        // First pass only collects keys. If two rows share a uri, the put
                        // overwrites with null again and the containsKey guards keep one list, so
                        // both rows later get the same list objects.
                        while (cursor.moveToNext()) {
                            extras.put(cursor.getString(indexOfUri), null);
                            String audioKey = cursor.getString(indexOfUri);
                            // The guard creates only one empty list per uri, so a uri with no
                            // related rows still maps to an empty list here rather than to null.
                            if (!audioStreams.containsKey(audioKey)) {
                                audioStreams.put(audioKey, new ArrayList());
                            }
                            String subtitleKey = cursor.getString(indexOfUri);
                            if (!subtitleStreams.containsKey(subtitleKey)) {
                                subtitleStreams.put(subtitleKey, new ArrayList());
                            }
                        }
                        // Rewinds to before the first row so the following moveToFirst reads from
                        // row zero after the key pass has moved the cursor to the end.
                        cursor.moveToPosition(-1);
                        // The populate calls take the maps after every uri is collected, so
                        // related rows load in bulk and not once per media row.
                        this.dao.populateExtras(extras);
                        this.dao.populateAudioStreams(audioStreams);
                        this.dao.populateSubtitleStreams(subtitleStreams);
                        // As in mode 0, only the first row is used, and an empty result gives null
                        // even though the related-row maps were built.
                        if (cursor.moveToFirst()) {
                            // The extras, audio and subtitle values are looked up by this row's
                            // uri in the maps filled above; a uri with no extra entry gets a null
                            // MediaExtra.
                            mediaWithExtras = new MediaWithExtras(new MediaEntity(cursor.getString(indexOfUri), cursor.getString(indexOfPath), cursor.getString(indexOfFilename), cursor.getString(indexOfParentPath), cursor.getLong(indexOfLastModified), cursor.getLong(indexOfSize), cursor.getInt(indexOfWidth), cursor.getInt(indexOfHeight), cursor.getLong(indexOfDuration), cursor.getLong(indexOfMediaStoreId), cursor.isNull(indexOfFormat) ? null : cursor.getString(indexOfFormat), cursor.isNull(indexOfThumbnailPath) ? null : cursor.getString(indexOfThumbnailPath), cursor.getLong(indexOfPlaybackPosition), cursor.isNull(indexOfAudioTrackIndex) ? null : Integer.valueOf(cursor.getInt(indexOfAudioTrackIndex)), cursor.isNull(indexOfSubtitleTrackIndex) ? null : Integer.valueOf(cursor.getInt(indexOfSubtitleTrackIndex)), cursor.isNull(indexOfPlaybackSpeed) ? null : Float.valueOf(cursor.getFloat(indexOfPlaybackSpeed)), cursor.isNull(indexOfLastPlayedTime) ? null : Long.valueOf(cursor.getLong(indexOfLastPlayedTime)), cursor.getString(indexOfExternalSubs), cursor.getFloat(indexOfVideoScale)), (MediaExtra) extras.get(cursor.getString(indexOfUri)), (ArrayList) audioStreams.get(cursor.getString(indexOfUri)), (ArrayList) subtitleStreams.get(cursor.getString(indexOfUri)));
                        } else {
                            mediaWithExtras = null;
                        }
                        // Marks the transaction as committed before returning; if anything above
                        // throws, this line is skipped and endTransaction rolls it back.
                        this.dao.database.setTransactionSuccessful();
                        return mediaWithExtras;
                    } finally {
                        cursor.close();
                        // Mode 2 releases its query in this inner finally, before the outer
                        // finally ends the transaction.
                        this.query.release();
                    }
                } finally {
                    // Runs last on every path, so an exception from the cursor or the populate
                    // calls still ends the transaction.
                    this.dao.database.endTransaction();
                }
            case 3:
                // Mode 3 goes through queryInTransaction, which reads the same way as the default
                // case and returns a list of MediaWithExtras.
                return queryInTransaction();
            // Every mode other than 0 to 3 comes here, including mode 4 named in the class
            // Javadoc.
            default:
                this.dao.database.beginTransaction();
                try {
                    // Passing true lets DBUtil buffer the result, since the cursor is read once
                    // for keys and again to build results.
                    Cursor cursor = DBUtil.query(this.dao.database, this.query, true, null);
                    try {
                        int indexOfUri = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                        int indexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                        int indexOfFilename = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
                        int indexOfParentPath = CursorUtil.getColumnIndexOrThrow(cursor, "parent_path");
                        int indexOfLastModified = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                        int indexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                        int indexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                        int indexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                        int indexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                        int indexOfMediaStoreId = CursorUtil.getColumnIndexOrThrow(cursor, "media_store_id");
                        int indexOfFormat = CursorUtil.getColumnIndexOrThrow(cursor, "format");
                        int indexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_path");
                        int indexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(cursor, "playback_position");
                        int indexOfAudioTrackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_track_index");
                        int indexOfSubtitleTrackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle_track_index");
                        int indexOfPlaybackSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "playback_speed");
                        int indexOfLastPlayedTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_played_time");
                        int indexOfExternalSubs = CursorUtil.getColumnIndexOrThrow(cursor, "external_subs");
                        int indexOfVideoScale = CursorUtil.getColumnIndexOrThrow(cursor, "video_scale");
                        // One map per kind of related row, each keyed by the media uri; extras
                        // holds single values while the other two hold lists.
                        ArrayMap extras = new ArrayMap();
                        ArrayMap audioStreams = new ArrayMap();
                        ArrayMap subtitleStreams = new ArrayMap();
                        // Key pass over all rows; for rows with uris a, b, a it yields two keys, a
                        // and b, in each map, and one list per key.
                        while (cursor.moveToNext()) {
                            extras.put(cursor.getString(indexOfUri), null);
                            String audioKey = cursor.getString(indexOfUri);
                            if (!audioStreams.containsKey(audioKey)) {
                                audioStreams.put(audioKey, new ArrayList());
                            }
                            String subtitleKey = cursor.getString(indexOfUri);
                            if (!subtitleStreams.containsKey(subtitleKey)) {
                                subtitleStreams.put(subtitleKey, new ArrayList());
                            }
                        }
                        // Without this rewind the cursor would stay after the last row and the
                        // build loop below would add nothing.
                        cursor.moveToPosition(-1);
                        this.dao.populateExtras(extras);
                        this.dao.populateAudioStreams(audioStreams);
                        this.dao.populateSubtitleStreams(subtitleStreams);
                        // Presized from getCount, which counts every row including repeated uris,
                        // so the list gets one element per row.
                        ArrayList mediaWithExtrasList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Each element pairs the row's MediaEntity with the related data
                            // stored under its uri, so rows with the same uri share the same
                            // related lists.
                            mediaWithExtrasList.add(new MediaWithExtras(new MediaEntity(cursor.getString(indexOfUri), cursor.getString(indexOfPath), cursor.getString(indexOfFilename), cursor.getString(indexOfParentPath), cursor.getLong(indexOfLastModified), cursor.getLong(indexOfSize), cursor.getInt(indexOfWidth), cursor.getInt(indexOfHeight), cursor.getLong(indexOfDuration), cursor.getLong(indexOfMediaStoreId), cursor.isNull(indexOfFormat) ? null : cursor.getString(indexOfFormat), cursor.isNull(indexOfThumbnailPath) ? null : cursor.getString(indexOfThumbnailPath), cursor.getLong(indexOfPlaybackPosition), cursor.isNull(indexOfAudioTrackIndex) ? null : Integer.valueOf(cursor.getInt(indexOfAudioTrackIndex)), cursor.isNull(indexOfSubtitleTrackIndex) ? null : Integer.valueOf(cursor.getInt(indexOfSubtitleTrackIndex)), cursor.isNull(indexOfPlaybackSpeed) ? null : Float.valueOf(cursor.getFloat(indexOfPlaybackSpeed)), cursor.isNull(indexOfLastPlayedTime) ? null : Long.valueOf(cursor.getLong(indexOfLastPlayedTime)), cursor.getString(indexOfExternalSubs), cursor.getFloat(indexOfVideoScale)), (MediaExtra) extras.get(cursor.getString(indexOfUri)), (ArrayList) audioStreams.get(cursor.getString(indexOfUri)), (ArrayList) subtitleStreams.get(cursor.getString(indexOfUri))));
                        }
                        // Commit is marked only after the whole list is built, so a failure while
                        // mapping any row leaves nothing committed.
                        this.dao.database.setTransactionSuccessful();
                        return mediaWithExtrasList;
                    } finally {
                        // Only the cursor is closed; the query is left for finalize to release, so
                        // call can be run again.
                        cursor.close();
                    }
                } finally {
                    // Ending the transaction in the outer finally makes sure it closes after the
                    // cursor, whether the read succeeded or not.
                    this.dao.database.endTransaction();
                }
        }
    }

    /**
     * Runs the mode 3 read: one transaction, a key pass over the rows, bulk population of the
     * three maps, a rewind, then one MediaWithExtras per row.
     */
    private Object queryInTransaction() {
        this.dao.database.beginTransaction();
        try {
            // true lets DBUtil copy the result so it can be read twice, first for uris and then
            // for mapping.
            Cursor cursor = DBUtil.query(this.dao.database, this.query, true, null);
            try {
                int indexOfUri = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                int indexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                int indexOfFilename = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
                int indexOfParentPath = CursorUtil.getColumnIndexOrThrow(cursor, "parent_path");
                int indexOfLastModified = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                int indexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                int indexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                int indexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                int indexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                int indexOfMediaStoreId = CursorUtil.getColumnIndexOrThrow(cursor, "media_store_id");
                int indexOfFormat = CursorUtil.getColumnIndexOrThrow(cursor, "format");
                int indexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_path");
                int indexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(cursor, "playback_position");
                int indexOfAudioTrackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_track_index");
                int indexOfSubtitleTrackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle_track_index");
                int indexOfPlaybackSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "playback_speed");
                int indexOfLastPlayedTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_played_time");
                int indexOfExternalSubs = CursorUtil.getColumnIndexOrThrow(cursor, "external_subs");
                int indexOfVideoScale = CursorUtil.getColumnIndexOrThrow(cursor, "video_scale");
                // Collect the uri keys of all rows first so the related rows can be loaded in bulk, then rewind
                ArrayMap extras = new ArrayMap();
                ArrayMap audioStreams = new ArrayMap();
                ArrayMap subtitleStreams = new ArrayMap();
                // Repeated uris collapse to one key per map, so the populate calls see each uri
                // once however many rows carry it.
                while (cursor.moveToNext()) {
                    extras.put(cursor.getString(indexOfUri), null);
                    String audioKey = cursor.getString(indexOfUri);
                    if (!audioStreams.containsKey(audioKey)) {
                        audioStreams.put(audioKey, new ArrayList());
                    }
                    String subtitleKey = cursor.getString(indexOfUri);
                    if (!subtitleStreams.containsKey(subtitleKey)) {
                        subtitleStreams.put(subtitleKey, new ArrayList());
                    }
                }
                // Puts the cursor back before the first row so the second loop starts at row zero.
                cursor.moveToPosition(-1);
                this.dao.populateExtras(extras);
                this.dao.populateAudioStreams(audioStreams);
                this.dao.populateSubtitleStreams(subtitleStreams);
                // Sized from the row count, so the list holds one element per row even when uris
                // repeat.
                ArrayList mediaWithExtrasList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The related data for each row comes from the maps by its uri, so a uri the
                    // populate calls left unset gives a null MediaExtra.
                    mediaWithExtrasList.add(new MediaWithExtras(new MediaEntity(cursor.getString(indexOfUri), cursor.getString(indexOfPath), cursor.getString(indexOfFilename), cursor.getString(indexOfParentPath), cursor.getLong(indexOfLastModified), cursor.getLong(indexOfSize), cursor.getInt(indexOfWidth), cursor.getInt(indexOfHeight), cursor.getLong(indexOfDuration), cursor.getLong(indexOfMediaStoreId), cursor.isNull(indexOfFormat) ? null : cursor.getString(indexOfFormat), cursor.isNull(indexOfThumbnailPath) ? null : cursor.getString(indexOfThumbnailPath), cursor.getLong(indexOfPlaybackPosition), cursor.isNull(indexOfAudioTrackIndex) ? null : Integer.valueOf(cursor.getInt(indexOfAudioTrackIndex)), cursor.isNull(indexOfSubtitleTrackIndex) ? null : Integer.valueOf(cursor.getInt(indexOfSubtitleTrackIndex)), cursor.isNull(indexOfPlaybackSpeed) ? null : Float.valueOf(cursor.getFloat(indexOfPlaybackSpeed)), cursor.isNull(indexOfLastPlayedTime) ? null : Long.valueOf(cursor.getLong(indexOfLastPlayedTime)), cursor.getString(indexOfExternalSubs), cursor.getFloat(indexOfVideoScale)), (MediaExtra) extras.get(cursor.getString(indexOfUri)), (ArrayList) audioStreams.get(cursor.getString(indexOfUri)), (ArrayList) subtitleStreams.get(cursor.getString(indexOfUri))));
                }
                // Marks the transaction as committed only after every row has been mapped.
                this.dao.database.setTransactionSuccessful();
                return mediaWithExtrasList;
            } finally {
                cursor.close();
            }
        } finally {
            // Ends the transaction after the cursor is closed, committing if it was marked
            // committed and rolling back if it was not.
            this.dao.database.endTransaction();
        }
    }

    /**
     * Releases the query for the modes whose call leaves it held, which ties the end of the query
     * to the object being collected rather than to a single call.
     */
    @Override
    public void finalize() throws Throwable {
        // Modes 1, 3 and 4 release the query and return at once; modes 0 and 2 have already
        // released it in call, so they go to the default branch.
        switch(this.mode) {
            case 1:
                this.query.release();
                return;
            case 3:
                this.query.release();
                return;
            case 4:
                this.query.release();
                return;
            // Any mode not listed, including 0 and 2, only runs the superclass finalize and does
            // not release the query here.
            default:
                super.finalize();
                return;
        }
    }

}
