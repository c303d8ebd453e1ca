/*
 * Configures a Jackson ObjectMapper that understands Kotlin classes, writes and reads dates as
 * "yyyy-MM-dd HH:mm:ss" text instead of epoch numbers, and skips JSON properties that have no
 * matching field.
 */
package eu.belrodex.client.data.retrofit

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import java.text.SimpleDateFormat

class MapperFactory {
    val mapper = ObjectMapper()

    init {
        mapper.registerModule(KotlinModule())
        mapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
        mapper.dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }
}
