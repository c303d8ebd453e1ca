/*
 * Page content with a protected flag and rendered text, mapped by Jackson.
 */
package eu.belrodex.client.data.pojos.transporter

import com.fasterxml.jackson.annotation.JsonProperty

data class Content(
    @JsonProperty("protected")
    val protected: Boolean,
    @JsonProperty("rendered")
    val rendered: String
)
