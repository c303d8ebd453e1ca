/*
 * Holds one thermostat's settings, alarm state and heating programs, and maps them to and from
 * JSON through Jackson annotations. Boolean fields pass through the NumericBoolean serializer
 * pair, dates are read with CustomJsonDateDeserializer, and the program list travels under
 * "programs_raw" through the Programs serializer pair. The methods share the mutable programs list
 * and activeProgramId: they create, delete, activate and look up programs, find today's heat
 * period, and convert program temperatures when the unit changes. Every method is marked
 * @JsonIgnore. Alarm text is built from Android string resources reached through App.instance.
 */
package eu.belrodex.client.data.pojos.database

import android.os.Build
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.data.pojos.programs.DailyProgram
import eu.belrodex.client.data.pojos.programs.HeatPeriod
import eu.belrodex.client.data.pojos.programs.ThermostatProgram
import eu.belrodex.client.data.retrofit.CustomJsonDateDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanSerializer
import eu.belrodex.client.data.retrofit.custom.ProgramsDeserializer
import eu.belrodex.client.data.retrofit.custom.ProgramsSerializer
import eu.belrodex.client.helpers.Tools
import eu.belrodex.client.ifNotNull
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Only localId is in the primary constructor, so the generated equals, hashCode, toString and copy
 * use localId alone. Two instances with the same localId are equal even when every other field
 * differs, and copy() does not carry over the body properties.
 */
data class Thermostat(
        var localId: Int
) : Serializable {

        @JsonProperty("active_program_id")
        var activeProgramId: Long = 0

        @JsonProperty("alarm_backup_master_node")
        @JsonDeserialize(using = NumericBooleanDeserializer::class)
        @JsonSerialize(using = NumericBooleanSerializer::class)
        var alarmBackupMasterNode: Boolean = false

        @JsonProperty("alarm_backup_master_node_id")
        var alarmBackupMasterNodeId: Int = 0

        @JsonProperty("alarm_backup_master_node_last_update")
        @JsonDeserialize(using = CustomJsonDateDeserializer::class)
        var alarmBackupMasterNodeLastUpdate: Date? = null

        @JsonProperty("alarm_backup_master_node_stop_boiler")
        @JsonDeserialize(using = NumericBooleanDeserializer::class)
        @JsonSerialize(using = NumericBooleanSerializer::class)
        var alarmBackupMasterNodeStopBoiler: Boolean = false

        @JsonProperty("alarm_error_master_node")
        @JsonDeserialize(using = NumericBooleanDeserializer::class)
        @JsonSerialize(using = NumericBooleanSerializer::class)
        var alarmErrorMasterNode: Boolean = false

        @JsonProperty("alarm_offline")
        @JsonDeserialize(using = NumericBooleanDeserializer::class)
        @JsonSerialize(using = NumericBooleanSerializer::class)
        var alarmOffline: Boolean = false

        /**
         * Excluded from JSON, so it keeps its local value across serialization; isAlarmActive and
         * createTextForAlarms read the ...Ongoing flag instead.
         */
        @JsonIgnore
        var alarmTemperatureNotIncreasing: Boolean = false

        @JsonProperty("alarm_temperature_not_increasing_enabled")
        @JsonDeserialize(using = NumericBooleanDeserializer::class)
        @JsonSerialize(using = NumericBooleanSerializer::class)
        var alarmTemperatureNotIncreasingEnabled: Boolean = false

        @JsonProperty("alarm_temperature_not_increasing_ongoing")
        @JsonDeserialize(using = NumericBooleanDeserializer::class)
        @JsonSerialize(using = NumericBooleanSerializer::class)
        var alarmTemperatureNotIncreasingOngoing: Boolean = false

        @JsonProperty("alarm_temperature_not_increasing_ongoing_last_update")
        @JsonDeserialize(using = CustomJsonDateDeserializer::class)
        var alarmTemperatureNotIncreasingOngoingLastUpdate: Date? = null

        @JsonProperty("alarm_temperature_not_increasing_stop_boiler")
        @JsonDeserialize(using = NumericBooleanDeserializer::class)
        @JsonSerialize(using = NumericBooleanSerializer::class)
        var alarmTemperatureNotIncreasingStopBoiler: Boolean = false

        @JsonProperty("auto_mode")
        @JsonDeserialize(using = NumericBooleanDeserializer::class)
        @JsonSerialize(using = NumericBooleanSerializer::class)
        var autoMode: Boolean = false

        @JsonProperty("boost_mode_desired_temp")
        var boostModeDesiredTemp: Float = 0f

        @JsonProperty("boost_mode_desired_temp_fahrenheit")
        var boostModeDesiredTempFahrenheit: Float = 0f

        @JsonProperty("boost_mode_enabled")
        @JsonDeserialize(using = NumericBooleanDeserializer::class)
        @JsonSerialize(using = NumericBooleanSerializer::class)
        var boostModeEnabled: Boolean = false

        @JsonProperty("boost_mode_end_date")
        @JsonDeserialize(using = CustomJsonDateDeserializer::class)
        var boostModeEndDate: Date? = null

        @JsonProperty("boost_mode_last_update")
        @JsonDeserialize(using = CustomJsonDateDeserializer::class)
        var boostModeLastUpdate: Date? = null

        var calibration: Float = 0f

        @JsonProperty("desired_temp")
        var desiredTemp: Float = 0f

        @JsonProperty("desired_temp_fahrenheit")
        var desiredTempFahrenheit: Float = 0f

        @JsonProperty("device_name")
        var deviceName: String? = null

        @JsonProperty("display_in_fahrenheit")
        @JsonDeserialize(using = NumericBooleanDeserializer::class)
        @JsonSerialize(using = NumericBooleanSerializer::class)
        var displayInFahrenheit: Boolean = false

        @JsonDeserialize(using = NumericBooleanDeserializer::class)
        @JsonSerialize(using = NumericBooleanSerializer::class)
        var heating: Boolean = false

        var hysteresis: Float = 0f

        @JsonProperty("last_command_user")
        var lastCommandUser: String? = null

        @JsonProperty("system_on")
        @JsonDeserialize(using = NumericBooleanDeserializer::class)
        @JsonSerialize(using = NumericBooleanSerializer::class)
        var systemOn: Boolean = false

        /**
         * The non-null dates start at creation time from Tools.getUTCDate(), while the nullable
         * Date fields above start as null.
         */
        @JsonProperty("system_on_last_update")
        @JsonDeserialize(using = CustomJsonDateDeserializer::class)
        var systemOnLastUpdate: Date = Tools.getUTCDate()

        @JsonProperty("last_command_date")
        @JsonDeserialize(using = CustomJsonDateDeserializer::class)
        var lastCommandDate: Date = Tools.getUTCDate()

        @JsonProperty("desired_temp_last_update")
        @JsonDeserialize(using = CustomJsonDateDeserializer::class)
        var desiredTempLastUpdate: Date = Tools.getUTCDate()

        /**
         * The Celsius and Fahrenheit limits are kept as separate fields; their defaults describe
         * the same range, since 30 °C is 86 °F and 15 °C is 59 °F.
         */
        @JsonProperty("max_temp")
        var maxTemp: Float = 30f

        @JsonProperty("min_temp")
        var minTemp: Float = 15f

        @JsonProperty("max_temp_fahrenheit")
        var maxTempFahrenheit: Float = 86f

        @JsonProperty("min_temp_fahrenheit")
        var minTempFahrenheit: Float = 59f

        @JsonProperty("auto_mode_last_update")
        @JsonDeserialize(using = CustomJsonDateDeserializer::class)
        var autoModeLastUpdate: Date = Tools.getUTCDate()

        /**
         * Starts empty; deleteProgram and findCurrentHeatPeriodForProgram work on whatever this
         * list holds after deserialization.
         */
        @JsonProperty("programs_raw")
        @JsonDeserialize(using = ProgramsDeserializer::class)
        @JsonSerialize(using = ProgramsSerializer::class)
        var programs: MutableList<ThermostatProgram> = ArrayList()

        @JsonProperty("programs_raw_last_update")
        @JsonDeserialize(using = CustomJsonDateDeserializer::class)
        var programsRawLastUpdate: Date = Tools.getUTCDate()

        @JsonProperty("settings_last_update")
        @JsonDeserialize(using = CustomJsonDateDeserializer::class)
        var settingsLastUpdate: Date = Tools.getUTCDate()

        @JsonProperty("alarm_temperature_not_increasing_degrees")
        var alarmTemperatureNotIncreasingDegrees: Float = 1f

        @JsonProperty("alarm_temperature_not_increasing_minutes")
        var alarmTemperatureNotIncreasingMinutes: Int = 20

        @JsonProperty("alarm_backup_master_node_max_difference")
        var alarmBackupMasterNodeMaxDifference: Float = 2f

        /**
         * Captured once, when the object is created, from the device's default time zone display
         * name.
         */
        var timezone: String = Calendar.getInstance().timeZone.displayName

        @JsonProperty("android_version")
        var androidVersion: String? = Build.VERSION.RELEASE


        /**
         * Returns the program to select after deleting: the previous one in the list, or the
         * second one when the first is deleted. With [A, B, C], deleting A returns B and deleting
         * C returns B. At least two programs are needed, because programs[1] throws when only one
         * exists; callers can check hasOnlyOneProgram first. A program not in the list gives an
         * index of -1, so programs[-2] throws.
         */
        @JsonIgnore
        fun deleteProgram(currentThermostatProgram: ThermostatProgram): ThermostatProgram {
                val indexToDelete: Int = programs.indexOf(currentThermostatProgram)
                val selectedThermostatProgram: ThermostatProgram = if (indexToDelete == 0) {
                        programs[1]
                } else {
                        programs[indexToDelete - 1]
                }


                // The selection is taken before removal so the indices refer to the list as it
                // was; remove drops the first element equal to the argument.
                programs.remove(currentThermostatProgram)

                return selectedThermostatProgram
        }

        /**
         * The new program is appended but not made active; applyActiveProgram must be called
         * separately.
         */
        @JsonIgnore
        fun createNewProgram(name: String): ThermostatProgram {

                val newProgram = ThermostatProgram()
                newProgram.name = name
                newProgram.days = arrayListOf<DailyProgram>()
                // The id is one above the highest existing id: ids 3 and 7 give 8, and an empty
                // list gives 1.
                newProgram.id = maxProgramId(programs) + 1

                // Builds seven daily programs with ids 1 to 7. Each has a single active period
                // from 00:00 to 23:59 at 20.0, whatever the value of displayInFahrenheit.
                for (i in 1..7) {

                        val dailyProgram = DailyProgram()
                        dailyProgram.id = i


                        val heatPeriod = HeatPeriod()

                        heatPeriod.start = "00:00"
                        heatPeriod.end = "23:59"
                        heatPeriod.desired_temp = 20.0f
                        heatPeriod.active = true
                        heatPeriod.week_day = i

                        dailyProgram.periods.add(heatPeriod)


                        newProgram.days.add(dailyProgram)
                }

                programs.add(newProgram)

                return newProgram
        }


        @JsonIgnore
        private fun maxProgramId(programs: MutableList<ThermostatProgram>): Long {

                // Starting at 0 means ids of zero or below never raise the result.
                var maxId: Long = 0

                for (program in programs) {

                        if (program.id > maxId) {
                                maxId = program.id
                        }
                }

                return maxId
        }

        @JsonIgnore
        private fun findProgramByName(name: String): ThermostatProgram? {

                for (program in programs) {

                        // The name comparison ignores case, so "Heating" matches "heating"; the
                        // first match in list order is returned.
                        if (program.name.equals(name, true)) {
                                return program
                        }
                }

                return null
        }

        @JsonIgnore
        fun programNameAlreadyExists(name: String): Boolean {

                return findProgramByName(name) != null
        }

        /**
         * Clears the active flag on every listed program, then sets it on the argument, so at most
         * one listed program stays flagged. If the argument is not in the list, none is flagged,
         * yet activeProgramId still takes its id.
         */
        @JsonIgnore
        fun applyActiveProgram(program: ThermostatProgram) {

                for (thermostatProgram in programs) {
                        thermostatProgram.active = false
                }

                program.active = true
                activeProgramId = program.id
        }

        @JsonIgnore
        private fun findProgramById(currentProgramId: Long): ThermostatProgram? {

                for (program in programs) {

                        if (program.id == currentProgramId) {
                                return program
                        }
                }

                return null
        }

        @JsonIgnore
        fun findCurrentHeatPeriodForProgram(currentProgram: Long): HeatPeriod? {

                // Chains the lookups through ifNotNull: the program by id, then its daily program
                // for today's weekday, then that day's current period. The result is null when the
                // id matches no program.
                return findProgramById(currentProgram).ifNotNull { program ->
                        program.findProgramForWeekDay(dayOfWeek).ifNotNull { dailyProgram ->
                                dailyProgram.findCurrentPeriod()
                        }
                }
        }

        @JsonIgnore
        fun findCurrentActiveProgram(): ThermostatProgram? {
                // Looks the program up by activeProgramId, not by the active flag. With the
                // default id 0 it finds nothing unless some program has id 0.
                return findProgramById(activeProgramId)
        }

        @JsonIgnore
        fun hasOnlyOneProgram(): Boolean {

                return (programs.size == 1)
        }

        /**
         * Converts every period's desired_temp in the direction of the current
         * displayInFahrenheit. When the flag is true, the stored values are treated as Celsius and
         * turned into Fahrenheit; when it is false, the reverse happens. It must run exactly once
         * after the flag changes: a second call would convert the already converted values again.
         */
        @JsonIgnore
        fun recalculateProgramTemps() {

                for (program in programs) {

                        for (day in program.days) {

                                for (heatPeriod in day.periods) {

                                        heatPeriod.desired_temp = if (displayInFahrenheit) {
                                                Tools.celsiusToFahrenheit(heatPeriod.desired_temp)
                                        } else {
                                                Tools.fahrenheitToCelsius(heatPeriod.desired_temp)
                                        }
                                }
                        }
                }
        }

        /**
         * Calendar.DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday, whatever the locale,
         * which is the same 1..7 range that createNewProgram uses for day ids and week_day.
         */
        private val dayOfWeek: Int
                get() {

                        val now = Calendar.getInstance(Locale.getDefault())
                        return now.get(Calendar.DAY_OF_WEEK)
                }

        /**
         * Picks one of four fields: the unit comes from displayInFahrenheit and the boost choice
         * from boostModeEnabled. For example, Fahrenheit with boost on gives
         * boostModeDesiredTempFahrenheit. The boost end date is not checked here;
         * isBoostPeriodElapsed does that.
         */
        @JsonIgnore
        fun resolveDesiredManualTempCountryAdjusted(): Float {

                return if (displayInFahrenheit) {
                        if (boostModeEnabled) {
                                boostModeDesiredTempFahrenheit
                        } else {
                                desiredTempFahrenheit
                        }
                } else {
                        if (boostModeEnabled) {
                                boostModeDesiredTemp
                        } else {
                                desiredTemp
                        }
                }
        }


        /**
         * Returns an empty string unless the temperature-not-increasing alarm is ongoing. Other
         * alarm flags, such as alarmOffline, add nothing. App.instance must be available when this
         * runs.
         */
        @JsonIgnore
        fun createTextForAlarms(): String {

                var alarmErrorMessagesText = ""

                if (alarmTemperatureNotIncreasingOngoing) {


                        // The resource is formatted with the degree and minute thresholds, 1 and
                        // 20 by default.
                        alarmErrorMessagesText += App.instance.getString(R.string.error_message_temp_not_increasing, alarmTemperatureNotIncreasingDegrees, alarmTemperatureNotIncreasingMinutes)

                        if (alarmTemperatureNotIncreasingStopBoiler) {
                                // Appended directly after the first message, with no separator
                                // added here.
                                alarmErrorMessagesText += App.instance.getString(R.string.error_message_temp_not_increasing_boiler_stoped)
                        }
                }


                return alarmErrorMessagesText
        }


        @JsonIgnore
        fun isAlarmActive(): Boolean {

                // Only the ongoing temperature-not-increasing flag counts, so the offline and
                // master-node alarms leave this false.
                if ( alarmTemperatureNotIncreasingOngoing ) {return true }

                return false
        }


        /**
         * boostModeEndDate must be set, otherwise the !! throws a NullPointerException. The two
         * calendars are compared as instants, so the time zone does not matter. An end time equal
         * to now counts as not elapsed, because before() is strict.
         */
        @JsonIgnore
        fun isBoostPeriodElapsed() : Boolean{

                val currentTime = Calendar.getInstance()

                val boostEndTime = Calendar.getInstance()
                boostEndTime.time = boostModeEndDate!!

                return boostEndTime.before(currentTime)
        }
}
