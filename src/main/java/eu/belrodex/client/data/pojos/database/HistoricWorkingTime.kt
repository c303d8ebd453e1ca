/*
 * Holds one day's totals for the system being on and for heating, as whole numbers, plus an id
 * that is kept out of JSON.
 */
package eu.belrodex.client.data.pojos.database

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import eu.belrodex.client.data.retrofit.CustomJsonDateDeserializer

import java.text.SimpleDateFormat
import java.util.Date

class HistoricWorkingTime(
    @JsonProperty("system_on")
    systemOn: Long,
    heating: Long
) {
    @JsonIgnore
    var id: Long? = null

    var systemOn = systemOn

    var heating = heating

    @JsonDeserialize(using = CustomJsonDateDeserializer::class)
    var date: String = SimpleDateFormat("yyyy-MM-dd").format(Date())
}
