/*
 * Contract for keeping local thermostat state and the remote WP server in step, plus FCM push
 * registration, newsletter membership and account deletion. Most update methods suspend and take
 * the Thermostat that holds the changed setting. The FCM and job methods are plain calls, and
 * refreshTokenAndRegisterForFCM reports completion through IRegisterForFCMCallback rather than by
 * suspending.
 */
package eu.belrodex.client.helpers

import eu.belrodex.client.data.pojos.database.Thermostat

interface IPersistenceService {

    suspend fun replaceAllDataInWp()

    fun deployWorkerStartThermostatService()

    fun cancelAllJobs()

    suspend fun updateSettingsWPSynch(settingToBeUpdated: Thermostat)

    suspend fun updateProgramsWPSYnch(settingToBeUpdated: Thermostat)

    suspend fun updateNodesInWp()

    suspend fun updateSettingsLocalAndWPWithDelay(settingToBeUpdated: Thermostat)

    suspend fun updateAutoModeLocalAndWp(settingToBeUpdated: Thermostat)

    suspend fun updateAlarmNotIncreasingOngoingWP(settingToBeUpdated: Thermostat)

    suspend fun updateBoostModeLocalAndWp(settingToBeUpdated: Thermostat)

    suspend fun updateNodeAndHeatingStateInWP()

    suspend fun updateProgramsLocalAndWPSynchronized(settingToBeUpdated: Thermostat)

    suspend fun updateSystemOnInLocalAndWP(settingToBeUpdated: Thermostat)

    suspend fun updateDesiredTempInLocalAndWp(settingToBeUpdated: Thermostat)

    suspend fun downloadProgramsRaw()

    suspend fun downloadCompleteThermostatForClient()

    fun unregisterForFCM()

    fun refreshTokenAndRegisterForFCM(callback: IRegisterForFCMCallback)

    /**
     * Both the old and the new token are passed in.
     */
    fun updateFCMTokenInWp(oldFCMToken: String, newFCMToken: String)

    fun addToSubscriptionList()

    suspend fun isUserInNewsLetter(): Boolean

    suspend fun deleteAccountFromServer()
}
