/*
 * Converts java.sql.Date to and from JSON strings with one SimpleDateFormat per adapter, using the
 * default locale and time zone. read and write both lock the adapter because the format object is
 * mutable and not safe for concurrent use. A JSON null maps to a Java null in both directions.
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
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Type adapter for {@code java.sql.Date} using the format "MMM d, yyyy".
 * Instances are obtained through {@link SqlTypeSupport#SQL_DATE_FACTORY}.
 */
final class SqlDateAdapter extends TypeAdapter<Date> {

    /**
     * Factory that creates this adapter for {@code java.sql.Date} only.
     */
    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Returns null for any other raw type, so Gson goes on to other factories; each match
            // gets a new adapter.
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
    };

    private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    @Override
    public Date read(JsonReader in) throws IOException {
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
                java.util.Date utilDate = format.parse(s);
                // Only the epoch milliseconds carry over into the java.sql.Date.
                return new Date(utilDate.getTime());
            } catch (ParseException e) {
                // The path points at the field that failed, and ParseException is kept as the
                // cause.
                throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.getPreviousPath(), e);
            } finally {
                format.setTimeZone(originalTimeZone); // Restore the original time zone
            }
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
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
