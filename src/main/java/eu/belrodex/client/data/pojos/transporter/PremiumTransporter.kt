package eu.belrodex.client.data.pojos.transporter

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import eu.belrodex.client.data.retrofit.custom.NumericBooleanDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanSerializer
import java.util.Date

/**
 * Class which transport premium data of user over network.
 */
data class PremiumTransporter(
    @JsonProperty("premium")
    @JsonSerialize(using = NumericBooleanSerializer::class)
    @JsonDeserialize(using = NumericBooleanDeserializer::class)
    val premium: Boolean,
    @JsonProperty("premium_until")
    val premiumUntil: Date? = null
)
