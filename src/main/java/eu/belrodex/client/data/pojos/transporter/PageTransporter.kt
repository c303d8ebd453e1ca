/*
 * Wraps a single Content object read from the "content" JSON key.
 */
package eu.belrodex.client.data.pojos.transporter

import com.fasterxml.jackson.annotation.JsonProperty

data class PageTransporter(
    @JsonProperty("content")
    val content: Content
)
