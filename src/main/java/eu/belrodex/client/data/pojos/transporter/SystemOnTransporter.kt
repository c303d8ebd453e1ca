/*
 * Carries a single on/off system flag as one transporter payload, read from and written to the
 * JSON key system_on through NumericBooleanDeserializer and NumericBooleanSerializer. The nullable
 * last_update value is only handed to BaseTransporter's constructor and is not kept as a property
 * of this class.
 */
package eu.belrodex.client.data.pojos.transporter

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import eu.belrodex.client.data.retrofit.CustomJsonDateDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanSerializer
import java.util.Date

class SystemOnTransporter(@JsonProperty("system_on")
                          @JsonDeserialize(using = NumericBooleanDeserializer::class)
                          @JsonSerialize(using = NumericBooleanSerializer::class)
                          val systemOn: Boolean,
                          @JsonDeserialize(using = CustomJsonDateDeserializer::class)
                          last_update: Date?
                          ) : BaseTransporter(last_update) {

    /**
     * Tags this payload with TYPE_SYSTEMON by writing to the inherited type field, and changes
     * nothing else.
     */
    override fun setType() {
        this.type = TYPE_SYSTEMON
    }
}
