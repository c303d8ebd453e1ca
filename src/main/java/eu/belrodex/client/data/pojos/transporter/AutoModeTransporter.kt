/*
 * Wraps the auto-mode flag with its update time; the base constructor calls setType, so the type
 * is automode before this constructor body assigns autoMode.
 */
package eu.belrodex.client.data.pojos.transporter

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import eu.belrodex.client.data.retrofit.CustomJsonDateDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanSerializer
import java.util.Date

class AutoModeTransporter : BaseTransporter {
    override fun setType() {
        type = TYPE_AUTOMODE
    }

    val autoMode: Boolean

    /**
     * A null last_update stays null, because the base default of the current time applies only
     * when the argument is omitted, and here it is always passed.
     */
    constructor(
        @JsonProperty("auto_mode")
        @JsonDeserialize(using = NumericBooleanDeserializer::class)
        @JsonSerialize(using = NumericBooleanSerializer::class)
        autoMode: Boolean,
        @JsonDeserialize(using = CustomJsonDateDeserializer::class)
        last_update: Date?
    ) : super(last_update) {
        this.autoMode = autoMode
    }
}
