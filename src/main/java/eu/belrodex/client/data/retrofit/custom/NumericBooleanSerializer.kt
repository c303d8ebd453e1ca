/*
 * Writes a Boolean as the JSON number 1 or 0, which the numeric Boolean reader maps back to true
 * and false.
 */
package eu.belrodex.client.data.retrofit.custom

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider

import java.io.IOException

class NumericBooleanSerializer : JsonSerializer<Boolean>() {

    @Throws(IOException::class)
    override fun serialize(bool: Boolean, generator: JsonGenerator, provider: SerializerProvider) {
        generator.writeNumber(if (bool) 1 else 0)
    }
}
