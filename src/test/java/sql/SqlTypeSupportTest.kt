/*
 * Gson built with the three SQL factories from SqlTypeSupport must turn java.sql Date, Time and
 * Timestamp values into JSON and back unchanged. It must also write and read null, reject text it
 * cannot parse with a JsonSyntaxException that names the JSON path, and parse a timestamp by a
 * pattern given to SQL_TIMESTAMP_TYPE.
 */
package sql

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.sql.Time
import java.sql.Timestamp

class SqlTypeSupportTest {
    private val gson = GsonBuilder()
        .registerTypeAdapterFactory(SqlTypeSupport.SQL_DATE_FACTORY)
        .registerTypeAdapterFactory(SqlTypeSupport.SQL_TIME_FACTORY)
        .registerTypeAdapterFactory(SqlTypeSupport.SQL_TIMESTAMP_FACTORY)
        .create()

    @Test
    fun sqlDateTimeAndTimestampRoundTrip() {
        for (value in listOf(java.sql.Date.valueOf("2024-03-05"), Time.valueOf("14:30:15"), Timestamp.valueOf("2024-03-05 14:30:15"))) {
            // Each value is read back as its own runtime class, so the Date, Time and Timestamp
            // adapters are each exercised in turn.
            assertEquals(value, gson.fromJson(gson.toJson(value), value.javaClass))
        }
        assertEquals("sql.SqlDateAdapter", gson.getAdapter(java.sql.Date::class.java).javaClass.name)
        assertEquals("sql.SqlTimestampAdapter", gson.getAdapter(Timestamp::class.java).javaClass.name)
    }

    @Test
    fun nullsBadTextAndDateTypes() {
        assertTrue(SqlTypeSupport.SUPPORTS_SQL_DATES)
        assertEquals("null", gson.toJson(null, Time::class.java))
        assertNull(gson.fromJson("null", java.sql.Date::class.java))
        // The date factory answers null for plain java.util.Date, so Gson leaves that non-SQL type
        // to its other adapters.
        assertNull(SqlTypeSupport.SQL_DATE_FACTORY.create(gson, TypeToken.get(java.util.Date::class.java)))
        val bad = assertThrows(JsonSyntaxException::class.java) { gson.fromJson("\"not a time\"", Time::class.java) }
        assertEquals("Failed parsing 'not a time' as SQL Time; at path $", bad.message)
        val byPattern = GsonBuilder().registerTypeAdapterFactory(SqlTypeSupport.SQL_TIMESTAMP_TYPE.createAdapterFactory("yyyy-MM-dd HH:mm")).create()
        // The pattern has no seconds, so they come back as zero.
        assertEquals(Timestamp.valueOf("2024-03-05 14:30:00"), byPattern.fromJson("\"2024-03-05 14:30\"", Timestamp::class.java))
    }
}
