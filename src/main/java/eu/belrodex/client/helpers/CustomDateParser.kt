/*
 * Turns date strings into Date by trying several patterns in turn. DateFormat.parse accepts a
 * matching prefix and ignores any text after it, so the order of the patterns decides which one
 * wins. Null or empty input gives null without any parsing.
 */
package eu.belrodex.client.helpers

import com.fasterxml.jackson.databind.util.StdDateFormat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CustomDateParser {
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    val dateTimeWithFractionFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US)
    /**
     * Z expects a numeric zone offset, such as +0100, after the dot.
     */
    val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.Z", Locale.US)

    fun parse(lastUpdateAsString: String?): Date? {
        // An empty string returns here as well, since the patterns would only throw on it.
        if (lastUpdateAsString==null || lastUpdateAsString.isEmpty()) {
            Rlog.i(this.javaClass.simpleName,"Received null date frombacken, ignoring")
            return null //Try to avoid exception if date is empty
        }
        return parseWithException(lastUpdateAsString)
    }

    /**
     * Tries the plain, fractional and ISO patterns in that order, then Jackson's StdDateFormat.
     * Only the last failure reaches the caller, and a string with a T separator fails the first
     * two and moves on to the ISO pattern.
     */
    fun parseWithException(lastUpdateAsString: String): Date{
       try {
            return dateTimeFormat.parse(lastUpdateAsString)
        } catch (e: Exception) {
            try {
                return dateTimeWithFractionFormat.parse(lastUpdateAsString)
            } catch (ee: Exception) {
                try {
                    return isoDateTimeFormat.parse(lastUpdateAsString)
                } catch (eee: Exception) {
                    return StdDateFormat().parse(lastUpdateAsString)
                }
            }
        }
    }
}
