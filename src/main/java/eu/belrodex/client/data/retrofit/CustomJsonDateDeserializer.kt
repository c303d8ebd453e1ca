/*
 * Lets Jackson turn a JSON token's text into a Date through CustomDateParser, so a date that fails
 * to parse stops the whole deserialization instead of yielding null.
 */
package eu.belrodex.client.data.retrofit

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import eu.belrodex.client.helpers.CustomDateParser
import java.io.IOException
import java.text.ParseException
import java.util.Date

class CustomJsonDateDeserializer : JsonDeserializer<Date>() {

    private val dateParser = CustomDateParser()

    @Throws(IOException::class)
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext?): Date {
        val dateAsString = jsonParser.text
        return try {
            dateParser.parseWithException(dateAsString);
        } catch (e: ParseException) {
            // The ParseException is wrapped because the overridden method declares only
            // IOException as a checked exception.
            throw RuntimeException(e)
        }
    }

}
