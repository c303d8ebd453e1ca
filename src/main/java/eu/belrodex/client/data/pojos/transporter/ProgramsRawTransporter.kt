/*
 * Carries the full program list, the active program id and an update time; it does not extend
 * BaseTransporter, so it has no type field.
 */
package eu.belrodex.client.data.pojos.transporter

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import eu.belrodex.client.data.pojos.programs.ThermostatProgram
import eu.belrodex.client.data.retrofit.CustomJsonDateDeserializer
import eu.belrodex.client.data.retrofit.custom.ProgramsDeserializer
import eu.belrodex.client.data.retrofit.custom.ProgramsSerializer
import java.util.ArrayList
import java.util.Date

/**
 * Only programs has a default (an empty list), so lastUpdate and activeProgramId must always be
 * supplied and Kotlin emits no no-arg constructor.
 */
class ProgramsRawTransporter(
    @JsonProperty("programs_raw")
    @JsonDeserialize(using = ProgramsDeserializer::class)
    @JsonSerialize(using = ProgramsSerializer::class)
    var programs: List<ThermostatProgram> = ArrayList(),

    @JsonProperty("last_update")
    @JsonDeserialize(using = CustomJsonDateDeserializer::class)
    var lastUpdate: Date,

    @JsonProperty("active_program_id")
    val activeProgramId: Long
)
