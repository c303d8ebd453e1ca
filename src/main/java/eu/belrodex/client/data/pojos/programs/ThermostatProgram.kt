/*
 * A named, serializable program that holds per-day DailyProgram entries, an active flag and a
 * locale string captured from the default locale at construction.
 */
package eu.belrodex.client.data.pojos.programs

import com.fasterxml.jackson.annotation.JsonIgnore

import eu.belrodex.client.helpers.Tools

import java.io.Serializable
import java.util.Locale

class ThermostatProgram : Serializable {
    var id: Long = 0
    var name: String? = null
    var days: MutableList<DailyProgram> = ArrayList()

    var active: Boolean = false

    //default locale
    var locale: String = Tools.localeToString(Locale.getDefault())

    /**
     * Obtain the daily program for a specified week_day
     */
    @JsonIgnore
    fun findProgramForWeekDay(week_day: Int): DailyProgram? {

        // Matches DailyProgram.id against week_day; the first match wins, and the result is null
        // when no day matches.
        for (dailyProgram in days) {
            if (dailyProgram.id == week_day)
                return dailyProgram
        }

        return null
    }
}
