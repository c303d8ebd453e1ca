/*
 * Holds one temperature record: whether the system was on, whether it was heating, the desired and
 * current temperatures in Celsius and Fahrenheit, and an error flag. Jackson builds it through the
 * constructor, and the values are then kept as mutable properties.
 */
package eu.belrodex.client.data.pojos.database

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize

import eu.belrodex.client.data.retrofit.CustomJsonDateDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanSerializer

import java.util.Date

/**
 * The three boolean flags go through the NumericBoolean serializer and deserializer pair in both
 * directions, and the temperature parameters are bound to their snake_case JSON names.
 */
class HistoricTemperature(
    @JsonProperty("system_on")
    @JsonDeserialize(using = NumericBooleanDeserializer::class)
    @JsonSerialize(using = NumericBooleanSerializer::class)
    systemOn: Boolean,
    @JsonDeserialize(using = NumericBooleanDeserializer::class)
    @JsonSerialize(using = NumericBooleanSerializer::class)
    heating: Boolean,
    @JsonProperty("desired_temp_celsius")
    desiredTempCelsius: Float,
    @JsonProperty("desired_temp_fahrenheit")
    desiredTempFahrenheit: Float,
    @JsonProperty("current_temp_celsius")
    currentTempCelsius: Float,
    @JsonProperty("current_temp_fahrenheit")
    currentTempFahrenheit: Float,
    @JsonDeserialize(using = NumericBooleanDeserializer::class)
    @JsonSerialize(using = NumericBooleanSerializer::class)
    error: Boolean
) {
    /**
     * This is left out of JSON in both directions and stays null until something assigns it.
     */
    @JsonIgnore
    var id: Long? = null

    var systemOn = systemOn

    var heating = heating

    var desiredTempCelsius = desiredTempCelsius

    var desiredTempFahrenheit = desiredTempFahrenheit

    var currentTempCelsius = currentTempCelsius

    var currentTempFahrenheit = currentTempFahrenheit

    var error = error

    /**
     * Defaults to the moment the object is constructed, so a record whose JSON has no date keeps
     * its creation time, while a JSON date replaces it through the custom deserializer.
     */
    @JsonDeserialize(using = CustomJsonDateDeserializer::class)
    var date = Date()
}
