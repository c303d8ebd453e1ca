/*
 * Carries the heating on/off flag, which goes through the numeric boolean serializer pair.
 */
package eu.belrodex.client.data.pojos.transporter

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import eu.belrodex.client.data.retrofit.custom.NumericBooleanDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanSerializer

/**
 * Calls the base with no date, so last_update is the time the object was constructed.
 */
class HeatingTransporter(
    @JsonDeserialize(using = NumericBooleanDeserializer::class)
    @JsonSerialize(using = NumericBooleanSerializer::class)
    val heating: Boolean
) : BaseTransporter() {
    override fun setType() {
        type = TYPE_HEATING
    }
}
