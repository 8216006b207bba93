package sql;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;

/**
 * Type adapter factories and date types for the {@code java.sql} date types.
 * They are only set if the {@code java.sql.Date} class is present at runtime;
 * {@link #SUPPORTS_SQL_DATES} tells whether it is.
 */
public abstract class SqlTypeSupport {

    /**
     * {@code true} if {@code java.sql.Date} type is supported; {@code false} otherwise.
     */
    public static final boolean SUPPORTS_SQL_DATES;

    static {
        boolean sqlTypesSupported;
        try {
            // Class.forName throws ClassNotFoundException on runtimes that lack the java.sql
            // classes; that case sets every field below to null.
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException e) {
            sqlTypesSupported = false;
        }
        SUPPORTS_SQL_DATES = sqlTypesSupported;
    }

    /**
     * Factory for {@code java.sql.Date} adapters using the format "MMM d, yyyy";
     * {@code null} if {@code java.sql.Date} is not supported.
     */
    public static TypeAdapterFactory SQL_DATE_FACTORY;

    /**
     * Factory for {@code java.sql.Time} adapters using the format "hh:mm:ss a";
     * {@code null} if {@code java.sql.Date} is not supported.
     */
    public static TypeAdapterFactory SQL_TIME_FACTORY;

    /**
     * Factory for {@code java.sql.Timestamp} adapters, which delegate to the Gson adapter for
     * {@code java.util.Date}; {@code null} if {@code java.sql.Date} is not supported.
     */
    public static TypeAdapterFactory SQL_TIMESTAMP_FACTORY;

    /**
     * Date type for {@code java.sql.Date}; {@code null} if {@code java.sql.Date} is not supported.
     */
    public static DefaultDateTypeAdapter.DateType<? extends java.util.Date> SQL_DATE_TYPE;

    /**
     * Date type for {@code java.sql.Timestamp}; {@code null} if {@code java.sql.Date} is not supported.
     */
    public static DefaultDateTypeAdapter.DateType<? extends java.util.Date> SQL_TIMESTAMP_TYPE;

    static {
        // This block must follow the detection block. Static initializers run in source order, and
        // before that block runs SUPPORTS_SQL_DATES still reads false.
        if (SUPPORTS_SQL_DATES) {
            // Each date type rebuilds the java.sql value from the parsed date's millisecond time.
            SQL_DATE_TYPE = new DefaultDateTypeAdapter.DateType<java.sql.Date>(java.sql.Date.class) {
                @Override
                public java.sql.Date deserialize(java.util.Date parsed) {
                    return new java.sql.Date(parsed.getTime());
                }
            };
            SQL_TIMESTAMP_TYPE = new DefaultDateTypeAdapter.DateType<java.sql.Timestamp>(java.sql.Timestamp.class) {
                @Override
                public java.sql.Timestamp deserialize(java.util.Date parsed) {
                    return new java.sql.Timestamp(parsed.getTime());
                }
            };
            // The adapter classes are touched only in this branch, so they are never initialized
            // when java.sql is absent.
            SQL_DATE_FACTORY = SqlDateAdapter.FACTORY;
            SQL_TIME_FACTORY = SqlTimeAdapter.FACTORY;
            SQL_TIMESTAMP_FACTORY = SqlTimestampAdapter.FACTORY;
        } else {
            // Callers must check these fields for null before using them.
            SQL_DATE_TYPE = null;
            SQL_TIMESTAMP_TYPE = null;
            SQL_DATE_FACTORY = null;
            SQL_TIME_FACTORY = null;
            SQL_TIMESTAMP_FACTORY = null;
        }
    }

}
