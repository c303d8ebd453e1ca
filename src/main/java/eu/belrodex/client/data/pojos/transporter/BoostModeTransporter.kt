/*
 * Carries boost-mode state: the flag, the target temperature in both scales and an optional end
 * date, with the update time passed to the base.
 */
package eu.belrodex.client.data.pojos.transporter

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import eu.belrodex.client.data.retrofit.CustomJsonDateDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanSerializer
import java.util.Date

class BoostModeTransporter : BaseTransporter {
    override fun setType() {
        type = TYPE_BOOSTMODE
    }

    val boostMode: Boolean
    /**
     * The Celsius and Fahrenheit targets are stored exactly as given; nothing here converts one
     * into the other.
     */
    val desired_temp: Float
    val desired_temp_fahrenheit: Float
    /**
     * Null when none was supplied, and deserialized through CustomJsonDateDeserializer like
     * last_update.
     */
    val end_date: Date?


    constructor(
        @JsonProperty("boost_mode")
        @JsonDeserialize(using = NumericBooleanDeserializer::class)
        @JsonSerialize(using = NumericBooleanSerializer::class)
        boostMode: Boolean,
        @JsonDeserialize(using = CustomJsonDateDeserializer::class)
        last_update: Date?,
        desired_temp: Float,
        desired_temp_fahrenheit: Float,
        @JsonDeserialize(using = CustomJsonDateDeserializer::class)
        end_date: Date?
    ) : super(
        last_update
    ) {
        // These assignments run after the base init has already set type to boostmode.
        this.boostMode = boostMode
        this.desired_temp = desired_temp
        this.desired_temp_fahrenheit = desired_temp_fahrenheit
        this.end_date = end_date
    }
}
