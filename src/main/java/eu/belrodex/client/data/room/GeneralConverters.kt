/*
 * Converts Date to epoch milliseconds and back for Room, passing null through both ways so
 * nullable Date columns hold SQL NULL.
 */
package eu.belrodex.client.data.room

import androidx.room.TypeConverter

import java.util.Date

class GeneralConverters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return if (value == null) null else Date(value)
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return if (date != null) date.time else null
    }
}
