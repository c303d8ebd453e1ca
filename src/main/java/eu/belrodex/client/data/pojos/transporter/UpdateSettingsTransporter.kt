/*
 * Carries a thermostat's settings as one transporter payload: display unit, calibration,
 * hysteresis, temperature limits and the settings of an alarm for a temperature that is not
 * increasing. @JsonProperty maps the snake_case JSON keys onto the camelCase properties. Each
 * boolean goes through NumericBooleanDeserializer and NumericBooleanSerializer instead of
 * Jackson's default boolean handling. last_update is only forwarded to BaseTransporter, and
 * setType stamps the payload with TYPE_UPDATESETTINGS.
 */
package eu.belrodex.client.data.pojos.transporter

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import eu.belrodex.client.data.retrofit.CustomJsonDateDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanSerializer
import java.util.Date

class UpdateSettingsTransporter(@JsonProperty("display_in_fahrenheit")
                                @JsonDeserialize(using = NumericBooleanDeserializer::class)
                                @JsonSerialize(using = NumericBooleanSerializer::class)
                                val displayInFahrenheit: Boolean,
                                val calibration: Float,
                                val hysteresis: Float,
                                @JsonProperty("max_temp")
                                val maxTemp: Float,
                                @JsonProperty("max_temp_fahrenheit")
                                val maxTempFahrenheit: Float,
                                @JsonProperty("min_temp")
                                val minTemp: Float,
                                @JsonProperty("min_temp_fahrenheit")
                                val minTempFahrenheit: Float,
                                @JsonDeserialize(using = CustomJsonDateDeserializer::class)
                                last_update: Date?,
                                @JsonProperty("alarm_temperature_not_increasing_enabled")
                                @JsonDeserialize(using = NumericBooleanDeserializer::class)
                                @JsonSerialize(using = NumericBooleanSerializer::class)
                                var alarmTemperatureNotIncreasingEnabled: Boolean,
                                @JsonProperty("alarm_temperature_not_increasing_degrees")
                                var alarmTemperatureNotIncreasingDegrees: Float,
                                @JsonProperty("alarm_temperature_not_increasing_minutes")
                                var alarmTemperatureNotIncreasingMinutes: Int,
                                @JsonProperty("alarm_temperature_not_increasing_stop_boiler")
                                @JsonDeserialize(using = NumericBooleanDeserializer::class)
                                @JsonSerialize(using = NumericBooleanSerializer::class)
                                var alarmTemperatureNotIncreasingStopBoiler: Boolean) : BaseTransporter(last_update) {

    // Writes TYPE_UPDATESETTINGS into the inherited type field and leaves the settings values
    // untouched.
    override fun setType() {
        this.type = TYPE_UPDATESETTINGS
    }
}
