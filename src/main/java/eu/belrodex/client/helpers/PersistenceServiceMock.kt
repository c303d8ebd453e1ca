/*
 * Implements IPersistenceService with empty bodies, so no syncing, local updates, scheduled work
 * or FCM registration take place. The only value it returns is false from isUserInNewsLetter. No
 * state is kept, so calls can come in any order.
 */
package eu.belrodex.client.helpers

import eu.belrodex.client.data.pojos.database.Thermostat

class PersistenceServiceMock: IPersistenceService {
    override fun addToSubscriptionList() {

    }

    override suspend fun updateBoostModeLocalAndWp(thermostat: Thermostat) {

    }

    override suspend fun updateNodesInWp() {

    }

    override suspend fun updateSettingsWPSynch(thermostat: Thermostat) {

    }

    override suspend fun updateProgramsWPSYnch(thermostat: Thermostat) {

    }

    override suspend fun updateAlarmNotIncreasingOngoingWP(thermostat: Thermostat) {

    }

    override suspend fun isUserInNewsLetter(): Boolean {
        return false
    }

    override fun updateFCMTokenInWp(oldToken: String, newToken: String) {

    }

    override suspend fun replaceAllDataInWp() {

    }

    override suspend fun downloadCompleteThermostatForClient() {

    }

    override suspend fun updateSystemOnInLocalAndWP(thermostat: Thermostat) {

    }

    override suspend fun updateDesiredTempInLocalAndWp(thermostat: Thermostat) {

    }

    override suspend fun updateAutoModeLocalAndWp(thermostat: Thermostat) {

    }

    override suspend fun updateSettingsLocalAndWPWithDelay(thermostat: Thermostat) {

    }

    override suspend fun updateProgramsLocalAndWPSynchronized(thermostat: Thermostat) {

    }

    override suspend fun updateNodeAndHeatingStateInWP() {

    }

    /**
     * No worker is scheduled here, so this call does not start the thermostat service.
     */
    override fun deployWorkerStartThermostatService() {

    }

    override fun cancelAllJobs() {

    }

    override suspend fun downloadProgramsRaw() {

    }

    override fun unregisterForFCM() {

    }

    override suspend fun deleteAccountFromServer() {

    }

    /**
     * The callback is never invoked, so code that waits on it to continue gets no result.
     */
    override fun refreshTokenAndRegisterForFCM(callback: IRegisterForFCMCallback) {

    }
}
