/*
 * Carries the desired temperature in Celsius and Fahrenheit plus its update time, tagged
 * desiredtemp by the base constructor.
 */
package eu.belrodex.client.data.pojos.transporter

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import eu.belrodex.client.data.retrofit.CustomJsonDateDeserializer
import java.util.Date

class DesiredTempTransporter : BaseTransporter {
    override fun setType() {
        type = TYPE_DESIREDTEMP
    }

    val desiredTemperatureCelsius: Float

    /**
     * Stored independently of desiredTemperatureCelsius; no conversion keeps the two values in
     * step.
     */
    val desiredTemperatureFahrenheit: Float

    /**
     * A null last_update is kept as null rather than replaced by the current time.
     */
    constructor(
        @JsonProperty("desired_temperature_celsius") desiredTemperatureCelsius: Float,
        @JsonProperty("desired_temperature_fahrenheit") desiredTemperatureFahrenheit: Float,
        @JsonDeserialize(using = CustomJsonDateDeserializer::class) last_update: Date?
    ) : super(last_update) {
        this.desiredTemperatureCelsius = desiredTemperatureCelsius
        this.desiredTemperatureFahrenheit = desiredTemperatureFahrenheit
    }
}
