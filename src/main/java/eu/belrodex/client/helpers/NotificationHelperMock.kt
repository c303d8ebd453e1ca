/*
 * Implements INotificationHelper with a paintAlarms that shows nothing.
 */
package eu.belrodex.client.helpers

import eu.belrodex.client.data.pojos.database.Thermostat

class NotificationHelperMock : INotificationHelper {
    override suspend fun paintAlarms(thermostat: Thermostat) {
    }
}
