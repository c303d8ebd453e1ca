/*
 * Contract for showing a thermostat's alarms from a coroutine.
 */
package eu.belrodex.client.helpers

import eu.belrodex.client.data.pojos.database.Thermostat

interface INotificationHelper {

    suspend fun paintAlarms(thermostat: Thermostat)



}
