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
     * 0 = first row only, 1 = all rows, 2 = first row with relations, 3 and any other value = all
     * rows with relations. call() and finalize() must agree on which modes release the query.
     */
    public final int mode;
    public final RoomSQLiteQuery query;
    public final MediaDao dao;

    public MediaQueryCallable(MediaDao mediaDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.mode = i;
        this.dao = mediaDao;
        this.query = roomSQLiteQuery;
    }

    /**
     * Any exception from the cursor or the column lookups propagates to the caller. Cursors and
     * transactions are still closed by the finally blocks.
     */
    @Override
    public final Object call() {
        MediaEntity mediaItem;
        ArrayList arrayList;
        MediaWithExtras mediaWithExtras2;
        switch (this.mode) {
            case 0: {
                // No transaction here: one query is the whole read, so there is nothing to keep
                // consistent.
                Cursor anon = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // getColumnIndexOrThrow fails fast if the result set lacks a column. Every
                    // column of MediaEntity must be selected by the query.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(anon, "uri");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(anon, "path");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(anon, "filename");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(anon, "parent_path");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(anon, "last_modified");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(anon, "size");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(anon, "width");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(anon, "height");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(anon, "duration");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(anon, "media_store_id");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(anon, "format");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(anon, "thumbnail_path");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(anon, "playback_position");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(anon, "audio_track_index");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(anon, "subtitle_track_index");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(anon, "playback_speed");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(anon, "last_played_time");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(anon, "external_subs");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(anon, "video_scale");
                    // Only the first row is read; extra rows are ignored. No rows gives null, not
                    // an exception.
                    if (anon.moveToFirst()) {
                        // Only format, thumbnail_path, the two track indexes, playback_speed and
                        // last_played_time are null-checked. They stay null rather than reading as
                        // 0. The other numeric columns are read directly, so a NULL there arrives
                        // as 0.
                        mediaItem = new MediaEntity(anon.getString(columnIndexOrThrow), anon.getString(columnIndexOrThrow2), anon.getString(columnIndexOrThrow3), anon.getString(columnIndexOrThrow4), anon.getLong(columnIndexOrThrow5), anon.getLong(columnIndexOrThrow6), anon.getInt(columnIndexOrThrow7), anon.getInt(columnIndexOrThrow8), anon.getLong(columnIndexOrThrow9), anon.getLong(columnIndexOrThrow10), anon.isNull(columnIndexOrThrow11) ? null : anon.getString(columnIndexOrThrow11), anon.isNull(columnIndexOrThrow12) ? null : anon.getString(columnIndexOrThrow12), anon.getLong(columnIndexOrThrow13), anon.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(anon.getInt(columnIndexOrThrow14)), anon.isNull(columnIndexOrThrow15) ? null : Integer.valueOf(anon.getInt(columnIndexOrThrow15)), anon.isNull(columnIndexOrThrow16) ? null : Float.valueOf(anon.getFloat(columnIndexOrThrow16)), anon.isNull(columnIndexOrThrow17) ? null : Long.valueOf(anon.getLong(columnIndexOrThrow17)), anon.getString(columnIndexOrThrow18), anon.getFloat(columnIndexOrThrow19));
                    } else {
                        mediaItem = null;
                    }
                    return mediaItem;
                } finally {
                    // The query is released right after its single run, so a mode 0 instance
                    // serves one call. Mode 1 keeps the query and releases it in finalize().
                    anon.close();
                    this.query.release();
                }
            }
            case 1: {
                Cursor anon = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(anon, "uri");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(anon, "path");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(anon, "filename");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(anon, "parent_path");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(anon, "last_modified");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(anon, "size");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(anon, "width");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(anon, "height");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(anon, "duration");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(anon, "media_store_id");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(anon, "format");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(anon, "thumbnail_path");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(anon, "playback_position");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(anon, "audio_track_index");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(anon, "subtitle_track_index");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(anon, "playback_speed");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(anon, "last_played_time");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(anon, "external_subs");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(anon, "video_scale");
                    // Sized to the row count so the list never grows. No rows gives an empty list,
                    // not null.
                    ArrayList arrayList3 = new ArrayList(anon.getCount());
                    while (anon.moveToNext()) {
                        String string = anon.getString(columnIndexOrThrow20);
                        String string2 = anon.getString(columnIndexOrThrow21);
                        String string3 = anon.getString(columnIndexOrThrow22);
                        String string4 = anon.getString(columnIndexOrThrow23);
                        long j = anon.getLong(columnIndexOrThrow24);
                        long j2 = anon.getLong(columnIndexOrThrow25);
                        int i = anon.getInt(columnIndexOrThrow26);
                        int i2 = anon.getInt(columnIndexOrThrow27);
                        long j3 = anon.getLong(columnIndexOrThrow28);
                        long j4 = anon.getLong(columnIndexOrThrow29);
                        String string5 = anon.isNull(columnIndexOrThrow30) ? null : anon.getString(columnIndexOrThrow30);
                        String string6 = anon.isNull(columnIndexOrThrow31) ? null : anon.getString(columnIndexOrThrow31);
                        long j5 = anon.getLong(columnIndexOrThrow32);
                        Integer valueOf = anon.isNull(columnIndexOrThrow33) ? null : Integer.valueOf(anon.getInt(columnIndexOrThrow33));
                        Integer valueOf2 = anon.isNull(columnIndexOrThrow34) ? null : Integer.valueOf(anon.getInt(columnIndexOrThrow34));
                        Float f = anon.isNull(columnIndexOrThrow35) ? null : Float.valueOf(anon.getFloat(columnIndexOrThrow35));
                        Long valueOf3 = anon.isNull(columnIndexOrThrow36) ? null : Long.valueOf(anon.getLong(columnIndexOrThrow36));
                        arrayList3.add(new MediaEntity(string, string2, string3, string4, j, j2, i, i2, j3, j4, string5, string6, j5, valueOf, valueOf2, f, valueOf3, anon.getString(columnIndexOrThrow37), anon.getFloat(columnIndexOrThrow38)));
                    }
                    return arrayList3;
                } finally {
                    // The query is not released here, unlike mode 0, so this instance can run
                    // again. finalize() handles the release.
                    anon.close();
                }
            }
            case 2:
                // The relation lookups run further queries. The transaction makes the main rows
                // and their related rows come from the same database state.
                this.dao.database.beginTransaction();
                try {
                    // The copy flag is set in every relation mode. The cursor is walked twice,
                    // with other queries run in between.
                    Cursor anon = DBUtil.query(this.dao.database, this.query, true, null);
                    try {
                        int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(anon, "uri");
                        int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(anon, "path");
                        int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(anon, "filename");
                        int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(anon, "parent_path");
                        int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(anon, "last_modified");
                        int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(anon, "size");
                        int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(anon, "width");
                        int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(anon, "height");
                        int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(anon, "duration");
                        int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(anon, "media_store_id");
                        int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(anon, "format");
                        int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(anon, "thumbnail_path");
                        int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(anon, "playback_position");
                        int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(anon, "audio_track_index");
                        int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(anon, "subtitle_track_index");
                        int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(anon, "playback_speed");
                        int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(anon, "last_played_time");
                        int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(anon, "external_subs");
                        int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(anon, "video_scale");
                        // Three maps keyed by uri: one value per uri for the extra, and one list
                        // per uri for each of the two list relations.
                        ArrayMap arrayMap = new ArrayMap();
                        ArrayMap arrayMap2 = new ArrayMap();
                        ArrayMap arrayMap3 = new ArrayMap();
                        while (anon.moveToNext()) {
                            // Extras start as null. A uri with no related extra keeps null, and
                            // MediaWithExtras gets null for it.
                            arrayMap.put(anon.getString(columnIndexOrThrow39), null);
                            String string7 = anon.getString(columnIndexOrThrow39);
                            // List relations are pre-seeded with an empty list, so each row
                            // receives a non-null list even without related rows. A repeated uri
                            // keeps the first list.
                            if (!arrayMap2.containsKey(string7)) {
                                arrayMap2.put(string7, new ArrayList());
                            }
                            String string8 = anon.getString(columnIndexOrThrow39);
                            if (!arrayMap3.containsKey(string8)) {
                                arrayMap3.put(string8, new ArrayList());
                            }
                        }
                        // The key pass left the cursor after the last row. The later moveToFirst
                        // would also reset it.
                        anon.moveToPosition(-1);
                        // The populate calls must run before any MediaWithExtras is built. The
                        // rows read their related values straight out of these maps.
                        this.dao.populateExtras(arrayMap);
                        this.dao.populateAudioStreams(arrayMap2);
                        this.dao.populateSubtitleStreams(arrayMap3);
                        // Keys for all rows were collected above, yet only the first row is turned
                        // into a result. No rows gives null.
                        if (anon.moveToFirst()) {
                            mediaWithExtras2 = new MediaWithExtras(new MediaEntity(anon.getString(columnIndexOrThrow39), anon.getString(columnIndexOrThrow40), anon.getString(columnIndexOrThrow41), anon.getString(columnIndexOrThrow42), anon.getLong(columnIndexOrThrow43), anon.getLong(columnIndexOrThrow44), anon.getInt(columnIndexOrThrow45), anon.getInt(columnIndexOrThrow46), anon.getLong(columnIndexOrThrow47), anon.getLong(columnIndexOrThrow48), anon.isNull(columnIndexOrThrow49) ? null : anon.getString(columnIndexOrThrow49), anon.isNull(columnIndexOrThrow50) ? null : anon.getString(columnIndexOrThrow50), anon.getLong(columnIndexOrThrow51), anon.isNull(columnIndexOrThrow52) ? null : Integer.valueOf(anon.getInt(columnIndexOrThrow52)), anon.isNull(columnIndexOrThrow53) ? null : Integer.valueOf(anon.getInt(columnIndexOrThrow53)), anon.isNull(columnIndexOrThrow54) ? null : Float.valueOf(anon.getFloat(columnIndexOrThrow54)), anon.isNull(columnIndexOrThrow55) ? null : Long.valueOf(anon.getLong(columnIndexOrThrow55)), anon.getString(columnIndexOrThrow56), anon.getFloat(columnIndexOrThrow57)), (MediaExtra) arrayMap.get(anon.getString(columnIndexOrThrow39)), (ArrayList) arrayMap2.get(anon.getString(columnIndexOrThrow39)), (ArrayList) arrayMap3.get(anon.getString(columnIndexOrThrow39)));
                        } else {
                            mediaWithExtras2 = null;
                        }
                        // Marked successful only after the result is fully built. An exception
                        // before this ends the transaction without it.
                        this.dao.database.setTransactionSuccessful();
                        return mediaWithExtras2;
                    } finally {
                        anon.close();
                        // As in mode 0, the query is released after its single run.
                        this.query.release();
                    }
                } finally {
                    // Runs after the cursor's finally, so the cursor is closed before the
                    // transaction ends.
                    this.dao.database.endTransaction();
                }
            // Same read as the default branch, but it lives in its own method.
            case 3:
                return queryInTransaction();
            // Reached by mode 4 and by any mode value not matched above. It builds the same list
            // as queryInTransaction().
            default:
                this.dao.database.beginTransaction();
                try {
                    Cursor anon = DBUtil.query(this.dao.database, this.query, true, null);
                    try {
                        int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(anon, "uri");
                        int columnIndexOrThrow59 = CursorUtil.getColumnIndexOrThrow(anon, "path");
                        int columnIndexOrThrow60 = CursorUtil.getColumnIndexOrThrow(anon, "filename");
                        int columnIndexOrThrow61 = CursorUtil.getColumnIndexOrThrow(anon, "parent_path");
                        int columnIndexOrThrow62 = CursorUtil.getColumnIndexOrThrow(anon, "last_modified");
                        int columnIndexOrThrow63 = CursorUtil.getColumnIndexOrThrow(anon, "size");
                        int columnIndexOrThrow64 = CursorUtil.getColumnIndexOrThrow(anon, "width");
                        int columnIndexOrThrow65 = CursorUtil.getColumnIndexOrThrow(anon, "height");
                        int columnIndexOrThrow66 = CursorUtil.getColumnIndexOrThrow(anon, "duration");
                        int columnIndexOrThrow67 = CursorUtil.getColumnIndexOrThrow(anon, "media_store_id");
                        int columnIndexOrThrow68 = CursorUtil.getColumnIndexOrThrow(anon, "format");
                        int columnIndexOrThrow69 = CursorUtil.getColumnIndexOrThrow(anon, "thumbnail_path");
                        int columnIndexOrThrow70 = CursorUtil.getColumnIndexOrThrow(anon, "playback_position");
                        int columnIndexOrThrow71 = CursorUtil.getColumnIndexOrThrow(anon, "audio_track_index");
                        int columnIndexOrThrow72 = CursorUtil.getColumnIndexOrThrow(anon, "subtitle_track_index");
                        int columnIndexOrThrow73 = CursorUtil.getColumnIndexOrThrow(anon, "playback_speed");
                        int columnIndexOrThrow74 = CursorUtil.getColumnIndexOrThrow(anon, "last_played_time");
                        int columnIndexOrThrow75 = CursorUtil.getColumnIndexOrThrow(anon, "external_subs");
                        int columnIndexOrThrow76 = CursorUtil.getColumnIndexOrThrow(anon, "video_scale");
                        ArrayMap arrayMap4 = new ArrayMap();
                        ArrayMap arrayMap5 = new ArrayMap();
                        ArrayMap arrayMap6 = new ArrayMap();
                        while (anon.moveToNext()) {
                            arrayMap4.put(anon.getString(columnIndexOrThrow58), null);
                            String string9 = anon.getString(columnIndexOrThrow58);
                            if (!arrayMap5.containsKey(string9)) {
                                arrayMap5.put(string9, new ArrayList());
                            }
                            String string10 = anon.getString(columnIndexOrThrow58);
                            if (!arrayMap6.containsKey(string10)) {
                                arrayMap6.put(string10, new ArrayList());
                            }
                        }
                        anon.moveToPosition(-1);
                        this.dao.populateExtras(arrayMap4);
                        this.dao.populateAudioStreams(arrayMap5);
                        this.dao.populateSubtitleStreams(arrayMap6);
                        // Rows sharing a uri share the same related objects. Rows with uris a, b,
                        // a give 2 keys per map but 3 list entries, and both "a" entries hold the
                        // same two list instances.
                        arrayList = new ArrayList(anon.getCount());
                        while (anon.moveToNext()) {
                            arrayList.add(new MediaWithExtras(new MediaEntity(anon.getString(columnIndexOrThrow58), anon.getString(columnIndexOrThrow59), anon.getString(columnIndexOrThrow60), anon.getString(columnIndexOrThrow61), anon.getLong(columnIndexOrThrow62), anon.getLong(columnIndexOrThrow63), anon.getInt(columnIndexOrThrow64), anon.getInt(columnIndexOrThrow65), anon.getLong(columnIndexOrThrow66), anon.getLong(columnIndexOrThrow67), anon.isNull(columnIndexOrThrow68) ? null : anon.getString(columnIndexOrThrow68), anon.isNull(columnIndexOrThrow69) ? null : anon.getString(columnIndexOrThrow69), anon.getLong(columnIndexOrThrow70), anon.isNull(columnIndexOrThrow71) ? null : Integer.valueOf(anon.getInt(columnIndexOrThrow71)), anon.isNull(columnIndexOrThrow72) ? null : Integer.valueOf(anon.getInt(columnIndexOrThrow72)), anon.isNull(columnIndexOrThrow73) ? null : Float.valueOf(anon.getFloat(columnIndexOrThrow73)), anon.isNull(columnIndexOrThrow74) ? null : Long.valueOf(anon.getLong(columnIndexOrThrow74)), anon.getString(columnIndexOrThrow75), anon.getFloat(columnIndexOrThrow76)), (MediaExtra) arrayMap4.get(anon.getString(columnIndexOrThrow58)), (ArrayList) arrayMap5.get(anon.getString(columnIndexOrThrow58)), (ArrayList) arrayMap6.get(anon.getString(columnIndexOrThrow58))));
                        }
                        // Unlike modes 0 and 2, the query is not released on this path, so this
                        // instance can be called again.
                        this.dao.database.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        anon.close();
                    }
                } finally {
                    this.dao.database.endTransaction();
                }
        }
    }

    /**
     * Mode 3 read: all rows plus their relations, inside one transaction. It returns an empty list
     * when nothing matches.
     */
    private Object queryInTransaction() {
        this.dao.database.beginTransaction();
        try {
            Cursor anon = DBUtil.query(this.dao.database, this.query, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(anon, "uri");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(anon, "path");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(anon, "filename");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(anon, "parent_path");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(anon, "last_modified");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(anon, "size");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(anon, "width");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(anon, "height");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(anon, "duration");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(anon, "media_store_id");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(anon, "format");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(anon, "thumbnail_path");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(anon, "playback_position");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(anon, "audio_track_index");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(anon, "subtitle_track_index");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(anon, "playback_speed");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(anon, "last_played_time");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(anon, "external_subs");
                int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(anon, "video_scale");
                // Collect the uri keys of all rows first so the related rows can be loaded in bulk, then rewind
                ArrayMap arrayMap = new ArrayMap();
                ArrayMap arrayMap2 = new ArrayMap();
                ArrayMap arrayMap3 = new ArrayMap();
                while (anon.moveToNext()) {
                    // A map key set holds each uri once, however many rows carry it. The populate
                    // calls then see no duplicates.
                    arrayMap.put(anon.getString(columnIndexOrThrow), null);
                    String string = anon.getString(columnIndexOrThrow);
                    if (!arrayMap2.containsKey(string)) {
                        arrayMap2.put(string, new ArrayList());
                    }
                    String string2 = anon.getString(columnIndexOrThrow);
                    if (!arrayMap3.containsKey(string2)) {
                        arrayMap3.put(string2, new ArrayList());
                    }
                }
                // Without this rewind, the building loop below would start past the end and return
                // an empty list.
                anon.moveToPosition(-1);
                this.dao.populateExtras(arrayMap);
                this.dao.populateAudioStreams(arrayMap2);
                this.dao.populateSubtitleStreams(arrayMap3);
                // Capacity is the total row count, including rows with a repeated uri. Each row
                // yields one entry.
                ArrayList arrayList2 = new ArrayList(anon.getCount());
                while (anon.moveToNext()) {
                    // The related values are looked up by this row's uri. A uri never put in the
                    // maps cannot occur, since the key pass read every row.
                    MediaWithExtras mediaWithExtras2 = new MediaWithExtras(new MediaEntity(anon.getString(columnIndexOrThrow), anon.getString(columnIndexOrThrow2), anon.getString(columnIndexOrThrow3), anon.getString(columnIndexOrThrow4), anon.getLong(columnIndexOrThrow5), anon.getLong(columnIndexOrThrow6), anon.getInt(columnIndexOrThrow7), anon.getInt(columnIndexOrThrow8), anon.getLong(columnIndexOrThrow9), anon.getLong(columnIndexOrThrow10), anon.isNull(columnIndexOrThrow11) ? null : anon.getString(columnIndexOrThrow11), anon.isNull(columnIndexOrThrow12) ? null : anon.getString(columnIndexOrThrow12), anon.getLong(columnIndexOrThrow13), anon.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(anon.getInt(columnIndexOrThrow14)), anon.isNull(columnIndexOrThrow15) ? null : Integer.valueOf(anon.getInt(columnIndexOrThrow15)), anon.isNull(columnIndexOrThrow16) ? null : Float.valueOf(anon.getFloat(columnIndexOrThrow16)), anon.isNull(columnIndexOrThrow17) ? null : Long.valueOf(anon.getLong(columnIndexOrThrow17)), anon.getString(columnIndexOrThrow18), anon.getFloat(columnIndexOrThrow19)), (MediaExtra) arrayMap.get(anon.getString(columnIndexOrThrow)), (ArrayList) arrayMap2.get(anon.getString(columnIndexOrThrow)), (ArrayList) arrayMap3.get(anon.getString(columnIndexOrThrow)));
                    arrayList2.add(mediaWithExtras2);
                }
                // Set only after the whole list is built. A failure mid-loop ends the transaction
                // without marking it successful.
                this.dao.database.setTransactionSuccessful();
                return arrayList2;
            } finally {
                anon.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    /**
     * Releases the query for the modes whose call() keeps it, so those instances can be called any
     * number of times before being collected.
     */
    @Override
    public void finalize() throws Throwable {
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
            // Modes 0 and 2 arrive here, along with any unlisted value. Modes 0 and 2 already
            // released the query at the end of call().
            default:
                super.finalize();
                return;
        }
    }

}
