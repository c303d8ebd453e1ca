/*
 * Abstract root of the state-change transporters: each subclass fixes a type string through
 * setType, which the base init block calls during construction.
 */
package eu.belrodex.client.data.pojos.transporter

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import eu.belrodex.client.data.retrofit.CustomJsonDateDeserializer
import java.util.Date

abstract class BaseTransporter(
    @JsonProperty("lastUpdate")
    @JsonDeserialize(using = CustomJsonDateDeserializer::class)
    val last_update: Date? = Date()
) {
    companion object {
        const val TYPE_SYSTEMON = "systemon"
        const val TYPE_AUTOMODE = "automode"
        const val TYPE_BOOSTMODE = "boostmode"
        const val TYPE_HEATING = "heating"
        const val TYPE_DESIREDTEMP = "desiredtemp"
        const val TYPE_ALARM_NOT_TEMP_INCREASING = "alarmTempNotIncreasing"
        const val TYPE_UPDATEPROGRAMS = "programs"
        const val TYPE_UPDATESETTINGS = "settings"
    }

    /**
     * Declared above the init block so this default is assigned first and setType then overwrites
     * it; swapping them would reset every type to "systemon".
     */
    var type: String = TYPE_SYSTEMON

    init {
        // Subclasses set their own type
        setType()
    }

    /**
     * Runs from the base init before subclass properties are initialized, so overrides should only
     * assign type.
     */
    abstract fun setType()
}
