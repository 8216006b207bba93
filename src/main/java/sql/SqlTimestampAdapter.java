package sql;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Type adapter for {@code java.sql.Timestamp} that delegates to the Gson adapter for
 * {@code java.util.Date}. Instances are obtained through {@link SqlTypeSupport#SQL_TIMESTAMP_FACTORY}.
 */
class SqlTimestampAdapter extends TypeAdapter<Timestamp> {
    /**
     * Factory that creates this adapter for {@code java.sql.Timestamp} only.
     */
    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (typeToken.getRawType() == Timestamp.class) {
                // The Date adapter is looked up once, here, so Date settings registered on this
                // Gson instance also govern timestamps.
                TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(Date.class);
                //noinspection unchecked
                return (TypeAdapter<T>) new SqlTimestampAdapter(dateTypeAdapter);
            }
            return null;
        }
    };

    private final TypeAdapter<Date> dateAdapter;

    private SqlTimestampAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        Date date = dateAdapter.read(in);
        // Only the millisecond value carries over; a null from the delegate stays null.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Timestamp value) throws IOException {
        // Timestamp extends Date, so the Date adapter writes it as it is.
        dateAdapter.write(out, value);
    }
}
