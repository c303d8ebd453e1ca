/*
 * Holds one day's ordered list of HeatPeriod objects and keeps neighbouring periods contiguous
 * when a boundary moves or a period is removed. Moving a start rewrites the previous period's end
 * to one minute earlier, moving an end rewrites the next period's start to one minute later, and
 * deleting hands the removed span to a neighbour. Neighbours are found by walking the list and
 * comparing with HeatPeriod equality, which HeatPeriod does not override, so matches are by
 * reference. The check methods compare a requested time with a neighbour's boundary, while the
 * assign methods apply changes without checking. @JsonIgnore keeps the helpers out of Jackson's
 * JSON mapping.
 */
package eu.belrodex.client.data.pojos.programs

import com.fasterxml.jackson.annotation.JsonIgnore

import eu.belrodex.client.helpers.Rlog
import eu.belrodex.client.helpers.Tools

import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar

class DailyProgram : Serializable {

    var id: Int = 0

    var periods: MutableList<HeatPeriod> = ArrayList()

    /**
     * check if is the given [HeatPeriod] the first in the list
     *
     * @param period given HeatPeriod
     * @return true if it's the first
     */
    @JsonIgnore
    fun checkIfFirstPeriod(period: HeatPeriod): Boolean {
        // Throws IndexOutOfBoundsException on an empty list.
        return periods[0] == period
    }


    @JsonIgnore
    fun checkIfLastPeriod(period: HeatPeriod): Boolean {
        // Throws IndexOutOfBoundsException on an empty list.
        return periods[periods.size - 1] == period
    }


    /**
     * True when the requested start is more than one minute after the previous period's start. For
     * example, previous 08:00 becomes 08:01, so 08:02 gives true and 08:01 gives false. Called on
     * the first period, the previous period is null and !! throws.
     */
    @JsonIgnore
    fun checkIfNewStartTimeTwoMinutesAfterThanPreviousStartTime(period: HeatPeriod, hourInDay: Int, minute: Int): Boolean {

        val previousPeriod = findPreviousPeriod(period)

        // Both calendars sit on today's date, so only the clock times are compared.
        val exitingStartDate = previousPeriod!!.toCalendar(previousPeriod.retrieveStartHour(), previousPeriod.retrieveStartMinute())
        val requestedStartDate = previousPeriod.toCalendar(hourInDay, minute)
        exitingStartDate.add(Calendar.MINUTE, +1)
        return requestedStartDate.after(exitingStartDate)
    }

    @JsonIgnore
    fun findPreviousPeriod(periodToFind: HeatPeriod): HeatPeriod? {

        // Remembers the element seen just before the current one, so the result is null for the
        // first period and for a period not in the list.
        var periodFound: HeatPeriod? = null
        for (heatPeriod in periods) {
            if (heatPeriod == periodToFind) {
                return periodFound
            }
            periodFound = heatPeriod
        }

        return null
    }

    /**
     * Returns null when the period is not found, but throws IndexOutOfBoundsException for the last
     * period because periods[i + 1] is read without a bounds check.
     */
    @JsonIgnore
    fun findNextPeriod(periodToFind: HeatPeriod): HeatPeriod? {

        var nextPeriod: HeatPeriod? = null
        var thisHeatPeriod: HeatPeriod
        var i = 0
        val len = periods.size
        while (i < len) {

            thisHeatPeriod = periods[i]

            if (thisHeatPeriod == periodToFind) {
                nextPeriod = periods[i + 1]
                break
            }

            i++
        }
        return nextPeriod
    }

    /**
     * Sets the new start and moves the previous period's end to one minute before it. For example,
     * 10:00 makes the previous end 09:59, and 00:00 wraps to 23:59. Throws on the first period
     * through !!.
     */
    @JsonIgnore
    fun assignNewStartTimeForPeriod(hourOfDay: Int, minute: Int, period: HeatPeriod) {
        val previousPeriod = findPreviousPeriod(period)

        period.start = Tools.formatNumberWith0(hourOfDay) + ":" + Tools.formatNumberWith0(minute)

        // Re-parses the string just written, so the calendar reflects the zero-padded value stored
        // in start.
        val calendarStart = period.toCalendar(period.retrieveStartHour(), period.retrieveStartMinute())

        calendarStart.add(Calendar.MINUTE, -1)
        val newEndHour = Tools.formatNumberWith0(calendarStart.get(Calendar.HOUR_OF_DAY))
        val newEndMinutes = Tools.formatNumberWith0(calendarStart.get(Calendar.MINUTE))

        previousPeriod!!.end = "$newEndHour:$newEndMinutes"
        Rlog.d("", "")
    }

    /**
     * True when the requested time is strictly before the next period's end minus one minute. For
     * example, next end 12:00 becomes 11:59, so 11:58 gives true and 11:59 gives false. Throws for
     * the last period.
     */
    @JsonIgnore
    fun checkIfNewEndTimeTwoMinutesBeforeThanNextEndTime(period: HeatPeriod, newHourOfDay: Int, newMinute: Int): Boolean {

        val nextPeriod = findNextPeriod(period)

        val existingEndDate = nextPeriod!!.toCalendar(nextPeriod.retrieveEndHour(), nextPeriod.retrieveEndMinute())
        val requestedEndDate = nextPeriod.toCalendar(newHourOfDay, newMinute)

        existingEndDate.add(Calendar.MINUTE, -1)

        return requestedEndDate.before(existingEndDate)
    }

    /**
     * Sets the new end and moves the next period's start one minute later. For example, 13:30
     * gives a next start of 13:31, and 23:59 wraps to 00:00. Throws for the last period.
     */
    @JsonIgnore
    fun assignNewEndTimeForPeriod(hourOfDay: Int, minute: Int, period: HeatPeriod) {
        val nextPeriod = findNextPeriod(period)

        period.end = Tools.formatNumberWith0(hourOfDay) + ":" + Tools.formatNumberWith0(minute)

        val calendarEnd = period.toCalendar(period.retrieveEndHour(), period.retrieveEndMinute())

        calendarEnd.add(Calendar.MINUTE, +1)
        val newStartHour = Tools.formatNumberWith0(calendarEnd.get(Calendar.HOUR_OF_DAY))
        val newStartMinutes = Tools.formatNumberWith0(calendarEnd.get(Calendar.MINUTE))

        nextPeriod!!.start = "$newStartHour:$newStartMinutes"
    }

    /**
     * The previous period absorbs the removed end; only for the first period does the next one
     * take over its start. For a sole period, findNextPeriod indexes past the end and throws.
     */
    @JsonIgnore
    fun deletePeriod(period: HeatPeriod) {
        val previousPeriod = findPreviousPeriod(period)
        if (previousPeriod != null) {
            previousPeriod.end = period.end
        } else {
            val nextPeriod = findNextPeriod(period)
            nextPeriod!!.start = period.start
        }
        periods.remove(period)
    }

    /**
     * Returns the first period that contains the current time, and falls back to the first period
     * when none does. Throws on an empty list.
     */
    @JsonIgnore
    fun findCurrentPeriod(): HeatPeriod {

        //default, the first period
        var currentPeriod: HeatPeriod = periods[0]

        for (thisPeriod in periods) {

            if (thisPeriod.isCurrentTimeInThePeriod()) {
                currentPeriod = thisPeriod
                break
            }
        }

        return currentPeriod
    }

    /**
     * Check if a [DailyProgram] has at most one period
     *
     * @return true if it contains no more than one period
     */
    @JsonIgnore
    fun hasOnlyOnePeriod(): Boolean {
        // Also true for an empty list.
        return periods.size <= 1
    }

}
