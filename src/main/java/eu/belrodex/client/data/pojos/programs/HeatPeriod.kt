/*
 * Models one timed block of a day's program, with a target temperature, week day, program id and
 * active flag, and keeps start and end as "HH:mm" strings whose defaults span the whole day. Each
 * time calculation parses those strings and places the clock time on the current date through
 * Calendar.getInstance, so comparisons concern only the time of day and a span never crosses
 * midnight. Duration in minutes, the midpoint and the readable length all derive from
 * calculateDurationInMilliseconds. The two boundary checks compare a requested time against start
 * or end offset by two minutes.
 */
package eu.belrodex.client.data.pojos.programs

import com.fasterxml.jackson.annotation.JsonIgnore

import eu.belrodex.client.helpers.Tools

import java.io.Serializable
import java.util.Calendar
import java.util.Date

class HeatPeriod : Serializable {


    var id_program: Long = 0

    var week_day: Int = 0

    var desired_temp: Float = 0.toFloat()

    var active: Boolean = false

    /**
     * Parsed by splitting on ':'; a value without ':' makes the minute lookup throw, and
     * non-digits throw NumberFormatException.
     */
    var start = "00:00"

    var end = "23:59"

    @JsonIgnore
    fun retrieveStartHour(): Int {
        // Splits on ':' and parses the first part, so "08:05" gives 8.
        return start.split((":").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt()
    }

    @JsonIgnore
    fun retrieveStartMinute(): Int {
        return start.split((":").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
    }

    @JsonIgnore
    fun retrieveEndHour(): Int {
        return end.split((":").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt()
    }

    @JsonIgnore
    fun retrieveEndMinute(): Int {
        return end.split((":").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
    }

    /**
     * Integer division truncates. For example, 08:00 to 09:30 gives 5,400,000 ms, which is 90
     * minutes.
     */
    @JsonIgnore
    fun calculateDurationInMinutes(): Long {
        return calculateDurationInMilliseconds() / 1000 / 60
    }

    /**
     * Negative when end is before start. The defaults 00:00 to 23:59 give 86,340,000 ms.
     */
    @JsonIgnore
    fun calculateDurationInMilliseconds(): Long {
        val calendarStart = toCalendar(retrieveStartHour(), retrieveStartMinute())
        val calendarEnd = toCalendar(retrieveEndHour(), retrieveEndMinute())
        return calendarEnd.timeInMillis - calendarStart.timeInMillis
    }

    /**
     * HOUR_OF_DAY is set after HOUR, so Calendar resolves the 24-hour value and 15 gives 15:00
     * today; seconds and milliseconds are zeroed so equal clock times compare equal.
     */
    @JsonIgnore
    fun toCalendar(hour: Int, minute: Int): Calendar {
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR, hour)
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    /**
     * Create an human readable string
     *
     * @return something like 8h 10'
     */
    @JsonIgnore
    fun calculateDurationInHoursAndMinutes(): String {

        // Example: 08:00 to 16:10 is 29,400,000 ms, giving 8 hours and a remainder of 600,000 ms,
        // which is 10 minutes, so "8h 10'". An exact 2 hours yields "2h" after trim.
        val durationInMigliSeconds = calculateDurationInMilliseconds()

        val hours = durationInMigliSeconds / 1000 / 60 / 60
        val minutes = (durationInMigliSeconds - hours * 60 * 60 * 1000) / 1000 / 60

        var timeFormatted = ""

        timeFormatted += hours.toString() + "h "
        if (minutes != 0L) {
            timeFormatted += minutes.toString() + "'"
        }

        return timeFormatted.trim()//remove the space at the most right
    }

    /**
     * Start plus half the duration, so 08:00 to 10:00 gives today at 09:00.
     */
    @JsonIgnore
    fun calculateIntermediateDate(): Date {
        val calendarStart = toCalendar(retrieveStartHour(), retrieveStartMinute())
        val durationInMigliSeconds = calculateDurationInMilliseconds()
        return Date(calendarStart.timeInMillis + durationInMigliSeconds / 2)
    }

    /**
     * Check if the requested time is 3 minutes before the end time
     */
    @JsonIgnore
    fun isThreeMinutesBeforeEndTime(hourOfDay: Int, minute: Int): Boolean {

        var value = false

        val requestedTime = Tools.formatNumberWith0(hourOfDay) + ":" + Tools.formatNumberWith0(minute)

        val endTimeCalendar: Calendar = createCalendarWithTimeString(end)
        endTimeCalendar.add(Calendar.MINUTE, -2)

        val requestedTimeCalendar: Calendar = createCalendarWithTimeString(requestedTime)

        if (requestedTimeCalendar.before(endTimeCalendar)) {
            value = true
        }

        return value
    }

    /**
     * Both sides of each boundary check are built here, so they share the current date and the
     * same field handling.
     */
    private fun createCalendarWithTimeString(time: String): Calendar {

        val calendar = Calendar.getInstance()

        calendar.set(Calendar.HOUR, obtainHourFrom(time))
        calendar.set(Calendar.MINUTE, obtainMinuteFrom(time))
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar
    }

    private fun obtainMinuteFrom(time: String): Int {

        return time.split(":")[1].toInt()
    }

    private fun obtainHourFrom(time: String): Int {

        return time.split(":")[0].toInt()
    }

    /**
     * Both ends are inclusive at minute precision because the current seconds are zeroed, so
     * 08:59:45 counts as inside a period ending at 08:59. A period whose end precedes its start
     * never matches.
     */
    @JsonIgnore
    fun isCurrentTimeInThePeriod(): Boolean {

        val currentDate = Calendar.getInstance()
        currentDate.set(Calendar.SECOND, 0)
        currentDate.set(Calendar.MILLISECOND, 0)

        val startParts = start.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val endParts = end.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val periodStartDate = Calendar.getInstance()
        periodStartDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startParts[0]))
        periodStartDate.set(Calendar.MINUTE, Integer.parseInt(startParts[1]))
        periodStartDate.set(Calendar.SECOND, 0)
        periodStartDate.set(Calendar.MILLISECOND, 0)

        val periodEndDate = Calendar.getInstance()
        periodEndDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endParts[0]))
        periodEndDate.set(Calendar.MINUTE, Integer.parseInt(endParts[1]))
        periodEndDate.set(Calendar.SECOND, 0)
        periodEndDate.set(Calendar.MILLISECOND, 0)

        return periodStartDate.timeInMillis <= currentDate.timeInMillis && currentDate.timeInMillis <= periodEndDate.timeInMillis

    }

    /**
     * check if the new desired time is at least 3 minutes after the start
     */
    @JsonIgnore
    fun threeMinutesAfterStartTime(hourOfDay: Int, minute: Int): Boolean {

        var value = false

        val requestedTime = Tools.formatNumberWith0(hourOfDay) + ":" + Tools.formatNumberWith0(minute)

        val startTimeCalendar: Calendar = createCalendarWithTimeString(start)
        startTimeCalendar.add(Calendar.MINUTE, 2)

        val requestedTimeCalendar: Calendar = createCalendarWithTimeString(requestedTime)

        if (requestedTimeCalendar.timeInMillis > startTimeCalendar.timeInMillis) {
            value = true
        }

        return value
    }
}
