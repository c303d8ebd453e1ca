/*
 * Keeps app state and thermostat settings in the default SharedPreferences, addressing every entry
 * by a string resource id that the Context turns into the real key. Typed put helpers each open an
 * editor and call apply, so the write happens in the background. Getters fall back to 0, an empty
 * string, null or a given default when a key is missing. Thermostat settings are saved mostly as
 * text and parsed back, with the Thermostat's own values used when a key is absent. The FCM token
 * is read from storage first and only requested from Firebase Messaging when empty, through either
 * a callback or a suspending call.
 */
package eu.belrodex.client.helpers

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.google.firebase.messaging.FirebaseMessaging

import eu.belrodex.client.GlobalVariables
import eu.belrodex.client.R
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.retrofit.MapperFactory

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Implements IPreferencesHelper. Every key passes through context.getString, so the same resource
 * id must be used on the write side and the read side of a value.
 */
class PreferencesHelper(private val context: Context,
                        val mapperFactory: MapperFactory) : IPreferencesHelper {

    /**
     * Set in init from the app-wide default preferences, so any other code reading those
     * preferences sees the same keys and values.
     */
    private val sharedPreferences: SharedPreferences

    /**
     * Gives 0 until setNumberOfTimesPoweredOn has stored a value, because getInt defaults to 0.
     */
    override fun getNumberOfTimesPowerOn(): Int =
        getInt(R.string.PREFERENCE_KEY_NUMBER_OF_TIME_POWER_ON)


    /**
     * Runs before any method can be called, which keeps the non-null sharedPreferences field
     * assigned before its first use.
     */
    init {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    }

    override fun setAppFirstStart(appFirstStart: Boolean) {
        this.put(R.string.PREFERENCE_KEY_APP_FIRST_START, appFirstStart)
    }

    /**
     * The stored flag is negated. Absent or false yields true, so after setAppFirstStart(true)
     * this returns false.
     */
    override fun isAppFirstStart(): Boolean {
        return !this.getBoolean(R.string.PREFERENCE_KEY_APP_FIRST_START, false)
    }

    override fun setAlreadyAskedReview() {
        this.put(R.string.PREFERENCE_KEYID_ALREADY_ASKED_FOR_REVIEW, true)
    }

    override fun setNumberOfTimesPoweredOn(number: Int) {
        this.put(R.string.PREFERENCE_KEY_NUMBER_OF_TIME_POWER_ON, number)
    }

    override fun alreadyAskedForReview(): Boolean {
        return this.getBoolean(R.string.PREFERENCE_KEYID_ALREADY_ASKED_FOR_REVIEW, false)
    }

    override fun putCurrentJobVersion(version: Int) {
        this.put(R.string.PREFERENCE_KEYID_CURRENT_JOB_VERSION, version)
    }

    /**
     * Gives 0 when no version has been stored yet.
     */
    override fun getCurrentJobsVersion(): Int {
        return this.getInt(R.string.PREFERENCE_KEYID_CURRENT_JOB_VERSION)
    }

    /**
     * Both transition timestamps read back as 0 when never set.
     */
    override fun getLastTransitionHeatingTimestamp(): Long {
        return this.getLong(R.string.PREFERENCE_KEYID_TRANSITION_TO_HEATING)
    }

    override fun getLastTransitionToOnTimestamp(): Long {
        return this.getLong(R.string.PREFERENCE_KEYID_TRANSITION_TO_ON)
    }

    override fun setTransitionToHeatingTimestamp(timestamp: Long) {
        this.put(R.string.PREFERENCE_KEYID_TRANSITION_TO_HEATING, timestamp)
    }

    override fun setTransitionToOnTimestamp(timestamp: Long) {
        this.put(R.string.PREFERENCE_KEYID_TRANSITION_TO_ON, timestamp)
    }

    /**
     * Numbers are stored as strings by concatenation; for example, calibration 0.5f is stored as
     * "0.5". completeSettingsWithPreferences parses them with the same keys. All fields go through
     * one editor, so a single apply writes them together.
     */
    override fun saveThermostatToPreferences(thermostat: Thermostat) {
        val editor = sharedPreferences.edit()
        editor.putString(context.getString(R.string.PREFERENCE_KEYID_CALIBRATION), "" + thermostat.calibration)
        editor.putString(context.getString(R.string.PREFERENCE_KEYID_HISTERESIS), "" + thermostat.hysteresis)
        editor.putString(context.getString(R.string.PREFERENCE_KEYID_MAX_TEMP), "" + thermostat.maxTemp)
        editor.putString(context.getString(R.string.PREFERENCE_KEYID_MIN_TEMP), "" + thermostat.minTemp)
        editor.putString(context.getString(R.string.PREFERENCE_KEYID_MIN_TEMP_FAHRENHEIT), "" + thermostat.minTempFahrenheit)
        editor.putString(context.getString(R.string.PREFERENCE_KEYID_MAX_TEMP_FAHRENHEIT), "" + thermostat.maxTempFahrenheit)
        editor.putBoolean(context.getString(R.string.PREFERENCE_KEYID_FAHRENHEIT_OR_CELSIUS), thermostat.displayInFahrenheit)
        editor.putBoolean(context.getString(R.string.PREFERENCE_KEYID_ALARM_TEMP_NOT_INCREASING_ENABLED), thermostat.alarmTemperatureNotIncreasingEnabled)
        editor.putBoolean(context.getString(R.string.PREFERENCE_KEYID_ALARM_TEMP_NOT_INCREASING_STOP_BOILER), thermostat.alarmTemperatureNotIncreasingStopBoiler)
        editor.putString(context.getString(R.string.PREFERENCE_KEYID_ALARM_TEMP_NOT_INCREASING_MINUTES), "" + thermostat.alarmTemperatureNotIncreasingMinutes)
        editor.putString(context.getString(R.string.PREFERENCE_KEYID_ALARM_TEMP_NOT_INCREASING_DEGREES), "" + thermostat.alarmTemperatureNotIncreasingDegrees)
        editor.apply()
    }


    /**
     * Returns the value before the increment and stores the next one, wrapping after 1000. A
     * stored 999 returns 999 and saves 1000; a stored 1000 returns 1000 and saves 0. Callers
     * therefore see 0 through 1000 inclusive.
     */
    override fun getNotificationCounterTo1000() : Int {
        val counter : Int = getInt(PREFERENCE_KEY_NOTIFICATION_COUNTER)
        put(PREFERENCE_KEY_NOTIFICATION_COUNTER, if ((counter + 1) > 1000) 0 else (counter + 1))
        return counter
    }

    /**
     * Mutates and returns the same Thermostat instance. Each field keeps its current value when
     * its key is missing, so calling this before saveThermostatToPreferences leaves the object
     * unchanged.
     */
    override fun completeSettingsWithPreferences(thermostat: Thermostat): Thermostat {
        thermostat.calibration = getStringAsFloat(R.string.PREFERENCE_KEYID_CALIBRATION, thermostat.calibration)
        thermostat.hysteresis = getStringAsFloat(R.string.PREFERENCE_KEYID_HISTERESIS, thermostat.hysteresis)
        thermostat.maxTemp = getStringAsFloat(R.string.PREFERENCE_KEYID_MAX_TEMP, thermostat.maxTemp)
        thermostat.minTemp = getStringAsFloat(R.string.PREFERENCE_KEYID_MIN_TEMP, thermostat.minTemp)
        thermostat.maxTempFahrenheit = getStringAsFloat(R.string.PREFERENCE_KEYID_MAX_TEMP_FAHRENHEIT, thermostat.maxTempFahrenheit)
        thermostat.minTempFahrenheit = getStringAsFloat(R.string.PREFERENCE_KEYID_MIN_TEMP_FAHRENHEIT, thermostat.minTempFahrenheit)
        thermostat.displayInFahrenheit = sharedPreferences.getBoolean(context.getString(R.string.PREFERENCE_KEYID_FAHRENHEIT_OR_CELSIUS), thermostat.displayInFahrenheit)

        thermostat.alarmTemperatureNotIncreasingEnabled = sharedPreferences.getBoolean(context.getString(R.string.PREFERENCE_KEYID_ALARM_TEMP_NOT_INCREASING_ENABLED), thermostat.alarmTemperatureNotIncreasingEnabled)
        thermostat.alarmTemperatureNotIncreasingStopBoiler = sharedPreferences.getBoolean(context.getString(R.string.PREFERENCE_KEYID_ALARM_TEMP_NOT_INCREASING_STOP_BOILER), thermostat.alarmTemperatureNotIncreasingStopBoiler)
        // getString returns "" for a missing key, which is why the empty check comes first. A
        // stored non-numeric string makes toInt throw NumberFormatException.
        thermostat.alarmTemperatureNotIncreasingMinutes = if (!getString(R.string.PREFERENCE_KEYID_ALARM_TEMP_NOT_INCREASING_MINUTES).isNullOrEmpty()) getString(R.string.PREFERENCE_KEYID_ALARM_TEMP_NOT_INCREASING_MINUTES)!!.toInt() else thermostat.alarmTemperatureNotIncreasingMinutes
        thermostat.alarmTemperatureNotIncreasingDegrees = getStringAsFloat(R.string.PREFERENCE_KEYID_ALARM_TEMP_NOT_INCREASING_DEGREES, thermostat.alarmTemperatureNotIncreasingDegrees)
        return thermostat
    }

    //Private method to read a string as a float
    private fun getStringAsFloat(key: Int, defaultValue: Float): Float {
        // When the key is absent, the default is turned into text and parsed back. For example,
        // 21.5f becomes "21.5" and then 21.5f.
        val value = sharedPreferences.getString(context.getString(key), "" + defaultValue)
        // The elvis operator only covers null. A stored string that is not a number makes toFloat
        // throw NumberFormatException.
        return value?.toFloat() ?: defaultValue
    }

    /**
     * SharedPreferences treats putString with a null value like remove, so passing null deletes
     * the key.
     */
    override fun put(key: Int, value: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(context.getString(key), value)
        editor.apply()
    }

    override fun put(key: Int, value: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(context.getString(key), value)
        editor.apply()
    }

    override fun delete(key: Int) {
        val editor = sharedPreferences.edit()
        editor.remove(context.getString(key))
        editor.apply()
    }

    override fun put(key: Int, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(context.getString(key), value)
        editor.apply()
    }

    override fun put(key: Int, value: Float) {
        val editor = sharedPreferences.edit()
        editor.putFloat(context.getString(key), value)
        editor.apply()
    }

    override fun put(key: Int, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(context.getString(key), value)
        editor.apply()
    }

    /**
     * The generic getters default to 0, "", 0L and 0f. getString returns "" rather than null for a
     * missing key, unlike getJWT, getSelectedRole and getFCMToken.
     */
    override fun getInt(key: Int): Int {
        return sharedPreferences.getInt(context.getString(key), 0)
    }

    override fun getString(key: Int): String? {
        return sharedPreferences.getString(context.getString(key), "")
    }

    override fun getLong(key: Int): Long {
        return sharedPreferences.getLong(context.getString(key), 0)
    }

    override fun getFloat(key: Int): Float {
        return sharedPreferences.getFloat(context.getString(key), 0.0f)
    }

    override fun getBoolean(key: Int, defecto: Boolean): Boolean {
        return sharedPreferences.getBoolean(context.getString(key), defecto)
    }

    /**
     * Wipes every key in the default preferences, including the JWT, the selected role, the FCM
     * token and the thermostat settings.
     */
    override fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    /**
     * The debug log records only that a token was saved, never its value.
     */
    override fun putJWT(jwtToken: String) {
        sharedPreferences.edit().putString(context.getString(R.string.PREFERENCE_KEY_ID_JWT_TOKEN), jwtToken).apply()
        if (GlobalVariables.DEBUG){
            Rlog.d(TAG, "JWT Token saved")
        }
    }

    /**
     * Null when no token has been stored or after deleteJWT.
     */
    override fun getJWT(): String? {
        return sharedPreferences.getString(context.getString(R.string.PREFERENCE_KEY_ID_JWT_TOKEN), null)
    }

    override fun deleteJWT() {
        sharedPreferences.edit().remove(context.getString(R.string.PREFERENCE_KEY_ID_JWT_TOKEN)).apply()
    }

    override fun saveSelectedRole(role: String) {
        sharedPreferences.edit().putString(context.getString(R.string.PREFERENCE_KEYID_SELECTED_ROLE), role).apply()
    }

    override fun deleteSelectedRole() {
        sharedPreferences.edit().remove(context.getString(R.string.PREFERENCE_KEYID_SELECTED_ROLE)).apply()
    }

    override fun getSelectedRole(): String? {
        return sharedPreferences.getString(context.getString(R.string.PREFERENCE_KEYID_SELECTED_ROLE), null)
    }

    override fun saveFCMToken(token: String?) {
        sharedPreferences.edit().putString(context.getString(R.string.PREFERENCE_KEY_ID_FCM_TOKEN), token).apply()
    }

    override fun getFCMToken(): String? {
        return sharedPreferences.getString(context.getString(R.string.PREFERENCE_KEY_ID_FCM_TOKEN), null)
    }

    override fun setLastTimeRewarded(currentTimeMillis: Long) {
        sharedPreferences.edit().putLong(context.getString(R.string.PREFERENCE_LAST_TIME_REWARDED), currentTimeMillis).apply()
    }

    override fun getLastTimeRewarded(): Long {
        return sharedPreferences.getLong(context.getString(R.string.PREFERENCE_LAST_TIME_REWARDED), 0)
    }

    override fun setLastTimeAskedNewsletter(currentTimeMillis: Long) {
        sharedPreferences.edit().putLong(context.getString(R.string.PREFERENCE_LAST_TIME_ASKED_NEWSLETTER), currentTimeMillis).apply()
    }

    override fun getLastTimeAskedNewsletter(): Long {
        return sharedPreferences.getLong(context.getString(R.string.PREFERENCE_LAST_TIME_ASKED_NEWSLETTER), 0)
    }

    /**
     * The role is compared with ROLE_CLIENT and ROLE_THERMOSTAT. A missing role is null, so both
     * role checks return false.
     */
    override fun isRoleClient(): Boolean {
        return getSelectedRole() == ROLE_CLIENT
    }

    override fun isRoleThermostat(): Boolean {
        return getSelectedRole() == ROLE_THERMOSTAT
    }

    /**
     * Defaults to true when the user has never set this option.
     */
    override fun isScreenAlwaysOn(): Boolean {
        return sharedPreferences.getBoolean(context.getString(R.string.PREFERENCE_KEYID_SCREEN_ALWAYS_ON), true)
    }

    /**
     * A stored non-empty token is handed to the callback at once on the caller's thread. Otherwise
     * the callback fires later from the Firebase task listener, and a fetched token is saved so
     * the next call takes the fast path. On failure, the task's exception is wrapped in a new
     * Exception for logging before onTokenResolvedFailed is called.
     */
    override fun refreshFCMRegistrationTokenIfNull(callback: TokenCallback?) {
        // If not null, return the token
        val token = getFCMToken()
        if (!token.isNullOrEmpty()) {
            callback?.onTokenResolved(token)
            return
        }
        // If null, fetch the token from Firebase
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Rlog.e(TAG, "Fetching FCM registration token failed", Exception(task.exception))
                callback?.onTokenResolvedFailed()
            } else {
                val token = task.result
                if (token != null) {
                    saveFCMToken(token)
                    callback?.onTokenResolved(token)
                }
            }
        }
    }

    /**
     * A suspending version of the callback method above. A cached token resumes the coroutine
     * immediately. Otherwise the coroutine stays suspended until the Firebase task completes. A
     * failed task resumes with an Exception that wraps task.exception, so callers must catch it.
     */
    override suspend fun refreshFCMRegistrationTokenIfNull(): String = suspendCancellableCoroutine { continuation ->
        // If not null, return the token
        val token = getFCMToken()
        if (!token.isNullOrEmpty()) {
            continuation.resume(token)
            return@suspendCancellableCoroutine
        }
        // If null, fetch the token from Firebase
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                continuation.resumeWithException(Exception(task.exception))
            } else {
                val token = task.result
                if (token != null) {
                    saveFCMToken(token)
                    continuation.resume(token)
                }
            }
        }
    }

    /**
     * A plain boolean flag. isSomeOneListening reads it back with false as the default.
     */
    override fun setSomeOneIsListening(listening: Boolean) {
        put(R.string.PREFERENCE_KEY_ID_SOMEONE_IS_LISTENING, listening)
    }

    override fun isSomeOneListening(): Boolean =
        getBoolean(R.string.PREFERENCE_KEY_ID_SOMEONE_IS_LISTENING, false)

    /**
     * TAG labels log lines. The role strings must match what saveSelectedRole stores.
     */
    companion object {
        private const val TAG = "PreferencesHelper"
        // A resource id declared as a constant so it can be passed to getInt and put like the
        // R.string ids used elsewhere.
        const val PREFERENCE_KEY_NOTIFICATION_COUNTER: Int = R.string.PREFERENCE_KEY_NOTIFICATION_COUNTER

        const val ROLE_CLIENT = "client"
        const val ROLE_THERMOSTAT = "thermostat"
    }
}
