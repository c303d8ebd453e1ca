/*
 * Receives Firebase Cloud Messaging pushes and token changes and copies their contents into the
 * local database and preferences. Each push is handled on an IO coroutine under one process-wide
 * mutex, so handlers never interleave their load, change and save of the stored thermostat. The
 * push's "type" entry picks a handler. Most thermostat handlers apply a value only when the push's
 * last-update date is strictly later than the date stored for that field, checked through isAfter,
 * and then save with updateLocal. Node and heating pushes apply only in the client role, the
 * listening flag only in the thermostat role, and REPLACE_ALL is forwarded on the EventBus.
 */
package eu.belrodex.client.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.events.EventReplaceAllInClientApp
import eu.belrodex.client.helpers.CustomDateParser
import eu.belrodex.client.helpers.IDatabaseHelper
import eu.belrodex.client.helpers.INotificationHelper
import eu.belrodex.client.helpers.IPersistenceService
import eu.belrodex.client.helpers.IPreferencesHelper
import eu.belrodex.client.helpers.Rlog

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

/**
 * Android creates this service; beyond the injected helpers it keeps no state of its own, and the
 * lock it shares with other instances lives in the companion.
 */
class FCMService : FirebaseMessagingService() {

    @Inject
    lateinit var databaseHelper: IDatabaseHelper

    @Inject
    lateinit var notificationHelper: INotificationHelper

    @Inject
    lateinit var persistenceService: IPersistenceService

    @Inject
    lateinit var preferencesHelper: IPreferencesHelper

    companion object {
        /**
         * Held in the companion so every instance of the service shares one lock; Mutex is not
         * reentrant, so no handler called under it may lock it again.
         */
        private val pushLock = Mutex()
    }

    // A new parser for each use: pushes are handled concurrently and one parser is not thread-safe.
    private val dateParser get() = CustomDateParser()

    init {
        // Injection runs at construction, before any callback; reading a lateinit helper earlier
        // would throw UninitializedPropertyAccessException.
        App.getInstance().appComponent.inject(this)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // Update token in wordpress
        val oldToken = preferencesHelper.getFCMToken()
        // The old token is read before the new one is saved because the server update needs both;
        // on the first token there is nothing to replace, so it is only stored.
        if (oldToken != null)
            persistenceService.updateFCMTokenInWp(oldToken, newToken)
        preferencesHelper.saveFCMToken(newToken)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // onMessageReceived returns at once; the work runs in GlobalScope, so it is not tied to
        // this service's lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            // One push at a time: each handler loads, changes and saves the whole thermostat.
            pushLock.lock()
            // Early returns inside try still reach finally, so the lock is released on every path.
            // That includes a NumberFormatException from a malformed number field, which is logged
            // at the catch and drops that push.
            try {
                // Pushes arriving while no user is logged in are discarded, not queued.
                if (!databaseHelper.isUserLoggedIn())
                    return@launch

                val data = remoteMessage.data
                Rlog.d(this.javaClass.simpleName, "Push notification received: $data")

                // A push without a type is ignored.
                val type = data["type"] ?: return@launch
                when (type) {
                    "Relay", "TH", "TH&Relay" -> applyNode(data)
                    "REPLACE_ALL" -> {
                        // REPLACE_ALL is only relayed to subscribers in the client role; other
                        // roles drop it.
                        if (preferencesHelper.isRoleClient())
                            EventBus.getDefault().post(EventReplaceAllInClientApp())
                    }
                    "SOMEONE_IS_LISTENING" -> applySomeOneIsListening(data)
                    else -> {
                        // Only the types below carry last_update; an unrecognised type still
                        // reaches this parse and is then ignored by the inner when.
                        val lastUpdate = dateParser.parse(data["last_update"])
                        when (type) {
                            "programs" -> checkIfUpdatePrograms(lastUpdate)
                            "desiredtemp" -> {
                                // The two defaults are the same temperature, since 20 °C is 68 °F,
                                // so a push lacking both keys still sets a matching pair.
                                val desiredTempCelsius = data["desired_temperature_celsius"]?.toFloat() ?: 20f
                                val desiredTempFahrenheit = data["desired_temperature_fahrenheit"]?.toFloat() ?: 68f
                                applyDesiredTemp(desiredTempCelsius, desiredTempFahrenheit, lastUpdate)
                            }
                            "systemon" -> applySystemOn(lastUpdate, data["system_on"] == "1")
                            "automode" -> applyAutoMode(data["auto_mode"] == "1", lastUpdate)
                            "boostmode" -> applyBoostMode(data, lastUpdate)
                            "settings" -> applySettings(data, lastUpdate)
                            "alarmTempNotIncreasing" -> applyAlarmTempNotIncreasing(data, lastUpdate)
                            "heating" -> applyHeating(data["heating"] == "1")
                        }
                    }
                }
            } catch (e: Exception) {
                Rlog.e(this.javaClass.simpleName, e)
            } finally {
                pushLock.unlock()
            }
        }
    }

    private suspend fun applyBoostMode(data: Map<String, String>, date: Date?) {
        val thermostat = databaseHelper.getThermostat() ?: return

        // isAfter returns true only for a non-null date, so boostModeLastUpdate is never set back
        // to null here.
        if (isAfter(date, thermostat.boostModeLastUpdate)) {
            with(thermostat) {
                boostModeLastUpdate = date
                boostModeEnabled = data["boost_mode"] == "1"
                // Missing desired temperatures become 0, not the previous values, and
                // boostModeEnabled becomes false when boost_mode is absent.
                boostModeDesiredTemp = data["desired_temp"]?.toFloat() ?: 0f
                boostModeDesiredTempFahrenheit = data["desired_temp_fahrenheit"]?.toFloat() ?: 0f
                boostModeEndDate = dateParser.parse(data["end_date"])

                databaseHelper.updateLocal(this)
            }
        }
    }

    /**
     * Runs on the calling coroutine without suspending; only the upload below leaves it, in a
     * separate coroutine that pushLock does not cover.
     */
    private fun applySomeOneIsListening(data: Map<String, String>) {
        if (preferencesHelper.isRoleThermostat()) {
            val oldSomeoneIsListening = preferencesHelper.isSomeOneListening()
            val someoneIsListening = data["listening"] == "1"
            preferencesHelper.setSomeOneIsListening(someoneIsListening)
            if (someoneIsListening) {
                Rlog.d(this.javaClass.simpleName, "Someone is listening")
                // Uploads start only on a change from not listening to listening, so repeated
                // listening pushes do not upload again.
                if (someoneIsListening != oldSomeoneIsListening) {
                    // Upload the current nodes once per stored node
                    GlobalScope.launch(Dispatchers.IO) {
                        for (node in databaseHelper.getAllNodes()) {
                            persistenceService.updateNodesInWp()
                        }
                    }
                }
            }
            else {
                Rlog.d(this.javaClass.simpleName, "Nobody is listening")
            }
        }
    }

    private suspend fun checkIfUpdatePrograms(lastUpdateIncoming: Date?) {
        withContext(Dispatchers.IO) {
            val thermostat = databaseHelper.getThermostat() ?: return@withContext

            // The push carries only a date, not the programs; a newer date triggers a download,
            // and this method leaves programsRawLastUpdate unchanged.
            if (isAfter(lastUpdateIncoming, thermostat.programsRawLastUpdate)) {
                persistenceService.downloadProgramsRaw()
            }
        }
    }

    /**
     * Unlike the thermostat handlers, node pushes have no date comparison, so every accepted push
     * overwrites the stored node. Keys missing from the push become null, false, 0 or -1 rather
     * than keeping the old values.
     */
    private suspend fun applyNode(data: Map<String, String>) {
        if (!preferencesHelper.isRoleClient())
            return
        // Load fields
        val url = data["url"]
        val name = data["name"]
        val type = data["type"]
        val mac = data["mac"]
        // Parsing happens before the url check below, so a malformed number throws even when the
        // push would be rejected for lacking a url.
        val celsius = data["celsius"]?.toFloat() ?: 0f
        val fahrenheit = data["fahrenheit"]?.toFloat() ?: 0f
        val humidity = data["humidity"]?.toFloat() ?: 0f
        val date = dateParser.parse(data["date"])
        val master = data["master"] == "1"
        val error = data["error"] == "1"
        val errorMessage = data["error_message"]
        val relayHigh = data["relay_high"] == "1"
        val relayHighLevel = data["relay_high_level"] == "1"
        val relayError = data["relay_error"]
        val version = data["version"]?.toInt() ?: -1
        val wifiSsi = data["wifi_ssi"]?.toInt() ?: -1
        // Sanity check
        if (url == null) {
            return
        }
        // Get node from db (create new if it doesn't exist)
        val node = databaseHelper.getNodeByIp(url) ?: Node().apply { this.url = url }
        // Update node
        with(node) {
            // The node is matched by its url through getNodeByIp; a newly created node holds only
            // its url before these fields are copied in.
            this.name = name
            this.type = type
            this.mac = mac
            this.celsius = celsius
            this.fahrenheit = fahrenheit
            this.humidity = humidity
            this.date = date
            this.master = master
            this.error = error
            this.errorMessage = errorMessage
            this.relayHigh = relayHigh
            this.relayHighLevel = relayHighLevel
            this.relayError = relayError
            this.version = version
            this.wifiSsi = wifiSsi
        }
        // Update node on database
        databaseHelper.updateLocal(node)
    }

    private suspend fun applyAlarmTempNotIncreasing(data: Map<String, String>, date: Date?) {
        val thermostat = databaseHelper.getThermostat() ?: return
        // An equal date is rejected too, since isAfter is strict, so a repeated push is neither
        // saved nor painted twice.
        if (!isAfter(date, thermostat.alarmTemperatureNotIncreasingOngoingLastUpdate))
            return
        // Apply date
        thermostat.alarmTemperatureNotIncreasingOngoingLastUpdate = date
        // Apply value
        thermostat.alarmTemperatureNotIncreasingOngoing = data["alarm_temperature_not_increasing_ongoing"] == "1"
        // Save to db
        databaseHelper.updateLocal(thermostat)
        // React to change
        notificationHelper.paintAlarms(thermostat)
    }

    /**
     * Numeric settings keep their stored value when their key is absent, but the two boolean flags
     * become false. A push without hysteresis keeps the old hysteresis, while one without
     * display_in_fahrenheit switches the display to Celsius.
     */
    private suspend fun applySettings(data: Map<String, String>, date: Date?) {
        val thermostat = databaseHelper.getThermostat() ?: return
        if (isAfter(date, thermostat.settingsLastUpdate)) {
            // Apply date
            thermostat.settingsLastUpdate = date!!
            // Apply settings
            with(thermostat) {
                this.displayInFahrenheit = data["display_in_fahrenheit"] == "1"
                this.calibration = data["calibration"]?.toFloat() ?: this.calibration
                this.hysteresis = data["hysteresis"]?.toFloat() ?: this.hysteresis
                this.maxTemp = data["max_temp"]?.toFloat() ?: this.maxTemp
                this.minTemp = data["min_temp"]?.toFloat() ?: this.minTemp
                this.minTempFahrenheit = data["min_temp_fahrenheit"]?.toFloat() ?: this.minTempFahrenheit
                this.maxTempFahrenheit = data["max_temp_fahrenheit"]?.toFloat() ?: this.maxTempFahrenheit
                // Temperature not increasing alarm
                this.alarmTemperatureNotIncreasingEnabled = data["alarm_temperature_not_increasing_enabled"] == "1"
                this.alarmTemperatureNotIncreasingDegrees = data["alarm_temperature_not_increasing_degrees"]?.toFloat() ?: this.alarmTemperatureNotIncreasingDegrees
                this.alarmTemperatureNotIncreasingMinutes = data["alarm_temperature_not_increasing_minutes"]?.toInt() ?: this.alarmTemperatureNotIncreasingMinutes
                this.alarmTemperatureNotIncreasingStopBoiler = data["alarm_temperature_not_increasing_stop_boiler"] == "1"
            }
            // Save to db
            databaseHelper.updateLocal(thermostat)
            // Update settings on preferences
            preferencesHelper.saveThermostatToPreferences(thermostat)
        }
    }

    /**
     * Worked cases: a null incoming date gives false; a null stored date with an incoming date
     * gives true; incoming 10:05 against stored 10:00 gives true, while 10:00 against 10:00 gives
     * false because Date.after is strict.
     */
    private fun isAfter(incomingDate: Date?, localDate: Date?): Boolean {
        val shouldUpdate = if (incomingDate == null)
            false
        else if (localDate == null)
            true
        else
            incomingDate.after(localDate)

        if (shouldUpdate)
            Rlog.d(this.javaClass.simpleName, "Push notification incoming last update date is after: SHOULD UPDATE")
        else
            Rlog.d(this.javaClass.simpleName, "Push notification incoming last update date is before: SHOULD NOT UPDATE")
        return shouldUpdate
    }

    private suspend fun applyDesiredTemp(desiredTempCelsius: Float, desiredTempFahrenheit: Float, date: Date?) {
        val thermostat = databaseHelper.getThermostat() ?: return
        if (isAfter(date, thermostat.desiredTempLastUpdate)) {
            thermostat.desiredTemp = desiredTempCelsius
            thermostat.desiredTempFahrenheit = desiredTempFahrenheit
            // The assertion holds because isAfter is false for a null date, so this branch only
            // runs with a date present.
            thermostat.desiredTempLastUpdate = date!!
            databaseHelper.updateLocal(thermostat)
        }
    }

    private suspend fun applyAutoMode(autoMode: Boolean, date: Date?) {
        val thermostat = databaseHelper.getThermostat() ?: return
        if (isAfter(date, thermostat.autoModeLastUpdate)) {
            thermostat.autoMode = autoMode
            thermostat.autoModeLastUpdate = date!!
            databaseHelper.updateLocal(thermostat)
        }
    }

    /**
     * Heating carries no last-update date, so whichever push is handled last wins, whatever order
     * the pushes were sent in.
     */
    private suspend fun applyHeating(heating: Boolean) {
        if (!preferencesHelper.isRoleClient())
            return
        val thermostat = databaseHelper.getThermostat() ?: return
        thermostat.heating = heating
        databaseHelper.updateLocal(thermostat)
    }

    private suspend fun applySystemOn(date: Date?, systemOn: Boolean) {
        val thermostat = databaseHelper.getThermostat() ?: return
        if (isAfter(date, thermostat.systemOnLastUpdate)) {
            thermostat.systemOn = systemOn
            thermostat.systemOnLastUpdate = date!!
            databaseHelper.updateLocal(thermostat)
        }
    }
}
