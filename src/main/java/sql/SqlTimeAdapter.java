/*
 * Converts java.sql.Time to and from JSON strings with one SimpleDateFormat per adapter, using the
 * default locale and time zone. read and write both lock the adapter because the format object is
 * mutable. A JSON null maps to a Java null in both directions.
 */
package sql;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Type adapter for {@code java.sql.Time} using the format "hh:mm:ss a".
 * Instances are obtained through {@link SqlTypeSupport#SQL_TIME_FACTORY}.
 */
final class SqlTimeAdapter extends TypeAdapter<Time> {
    /**
     * Factory that creates this adapter for {@code java.sql.Time} only.
     */
    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Returns null for any other raw type, so Gson tries other factories; each match gets
            // a new adapter.
            return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
        }
    };

    /**
     * hh is the 1 to 12 hour and a is the AM/PM marker, so 15:07:09 is written as "03:07:09 PM" in
     * an English locale.
     */
    private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeAdapter() {
    }

    @Override
    public Time read(JsonReader in) throws IOException {
        // A JSON null is consumed and read as null instead of failing in nextString.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        // Parsing mutates the shared format, so concurrent reads on one adapter must not overlap.
        synchronized (this) {
            TimeZone originalTimeZone = format.getTimeZone(); // Save the original time zone
            try {
                Date date = format.parse(s);
                // The text has only time fields, so the date part stays at the epoch day and only
                // the milliseconds pass to Time.
                return new Time(date.getTime());
            } catch (ParseException e) {
                // The path points at the field that failed, and ParseException is kept as the
                // cause.
                throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + in.getPreviousPath(), e);
            } finally {
                format.setTimeZone(originalTimeZone); // Restore the original time zone
            }
        }
    }

    @Override
    public void write(JsonWriter out, Time value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String s;
        // The same lock as read, because formatting also uses the format's mutable calendar.
        synchronized (this) {
            s = format.format(value);
        }
        out.value(s);
    }
}
