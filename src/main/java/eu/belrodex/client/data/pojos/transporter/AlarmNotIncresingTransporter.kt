/*
 * Carries the "temperature not increasing" alarm flag and its update time, and tags itself with
 * the alarm type through the BaseTransporter constructor hook.
 */
package eu.belrodex.client.data.pojos.transporter

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import eu.belrodex.client.data.retrofit.CustomJsonDateDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanSerializer
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-arg constructor. The date
 * is passed to the base as last_update only once, so reassigning this var later leaves that copy
 * unchanged.
 */
class AlarmNotIncresingTransporter(
    @JsonProperty("alarm_temperature_not_increasing_ongoing")
    @JsonDeserialize(using = NumericBooleanDeserializer::class)
    @JsonSerialize(using = NumericBooleanSerializer::class)
    var alarmTemperatureNotIncreasingOngoing: Boolean = false,

    @JsonProperty("alarm_temperature_not_increasing_ongoing_last_update")
    @JsonDeserialize(using = CustomJsonDateDeserializer::class)
    var alarmTemperatureNotIncreasingOngoingLastUpdate: Date? = null
) : BaseTransporter(alarmTemperatureNotIncreasingOngoingLastUpdate) {
    override fun setType() {
        type = TYPE_ALARM_NOT_TEMP_INCREASING
    }
}
