package eu.belrodex.client.data.pojos.database

import java.util.Date

/**
 * One reading kept for the "temperature not increasing" alarm, in the unit chosen for display
 * when it was taken.
 */
class HistoricTemperatureAlarmNotIncreasing(
    temperature: Float
) {
    var id: Long? = null

    var temperature = temperature

    /**
     * Defaults to the moment of construction.
     */
    var date: Date = Date()
}
