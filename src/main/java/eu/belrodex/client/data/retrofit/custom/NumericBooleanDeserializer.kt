/*
 * Reads a JSON value as a Boolean by comparing its text with the digit zero.
 */
package eu.belrodex.client.data.retrofit.custom

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

import java.io.IOException

class NumericBooleanDeserializer : JsonDeserializer<Boolean>() {

    @Throws(IOException::class)
    override fun deserialize(parser: JsonParser, context: DeserializationContext): Boolean {
        // Only text exactly "0" gives false, so "1", "2" or "00" all give true.
        return "0" != parser.text
    }
}
