/*
 * Contract over app preferences: the JWT, FCM token, selected role, first-start flag, power-on
 * counters and transition timestamps, plus generic put and get calls keyed by an Int. getBoolean
 * falls back to false when no default is given. Thermostat settings can be written out with
 * saveThermostatToPreferences and merged back with completeSettingsWithPreferences, which returns
 * the completed Thermostat.
 */
package eu.belrodex.client.helpers

import eu.belrodex.client.data.pojos.database.Thermostat

interface IPreferencesHelper {

    fun saveFCMToken(newFcmToken: String?)

    fun getFCMToken(): String?

    fun isAppFirstStart(): Boolean

    fun setAppFirstStart(value: Boolean)

    fun putJWT(jwtToken: String)

    fun getJWT(): String?

    fun deleteJWT()

    fun saveSelectedRole(newRole: String)

    fun getSelectedRole() : String?

    fun deleteSelectedRole()

    fun getCurrentJobsVersion(): Int

    fun isRoleClient(): Boolean

    fun isRoleThermostat(): Boolean

    fun getNumberOfTimesPowerOn(): Int

    fun getLastTransitionHeatingTimestamp(): Long

    fun setNumberOfTimesPoweredOn(numberOfTimesPowerOn : Int)

    fun setTransitionToHeatingTimestamp(systemTurnedOnTimestamp: Long)

    fun setTransitionToOnTimestamp(systemOnTimestamp: Long)

    fun getLastTransitionToOnTimestamp(): Long

    /**
     * The put overloads are chosen by value type, so reading a key back with another type's getter
     * is up to the caller to avoid.
     */
    fun put(key: Int, value: Boolean)

    fun put(key: Int, value: Float)

    fun getString(key: Int): String?

    fun getBoolean(key: Int, defValue: Boolean = false): Boolean

    fun getInt(key: Int): Int

    fun getLong(key: Int): Long

    fun getFloat(key: Int): Float

    fun put(key: Int, value: String?)

    fun put(key: Int, value: Int)

    fun put(key: Int, value: Long)

    fun delete(key: Int)

    fun clear()

    fun isSomeOneListening(): Boolean

    fun setSomeOneIsListening(listeningToIt: Boolean)

    fun putCurrentJobVersion(version: Int)

    /**
     * Callback form of the refresh; the callback may be null.
     */
    fun refreshFCMRegistrationTokenIfNull(callback: TokenCallback?)

    /**
     * Suspending form of the same refresh, returning the token directly as a non-null String.
     */
    suspend fun refreshFCMRegistrationTokenIfNull(): String

    fun getNotificationCounterTo1000(): Int

    fun setLastTimeAskedNewsletter(timestamp: Long)

    fun getLastTimeAskedNewsletter(): Long

    fun setLastTimeRewarded(timestamp: Long)

    fun getLastTimeRewarded(): Long

    fun completeSettingsWithPreferences(thermostat : Thermostat): Thermostat

    fun alreadyAskedForReview(): Boolean

    fun setAlreadyAskedReview()

    fun saveThermostatToPreferences(thermostatWithPrefs : Thermostat)

    fun isScreenAlwaysOn() : Boolean

}
