/*
 * Carries a thermostat's program list and the id of its active program as one transporter payload.
 * The list travels under the JSON key programs_raw and is converted by ProgramsDeserializer and
 * ProgramsSerializer. The nullable last_update is only forwarded to BaseTransporter and is not
 * stored here.
 */
package eu.belrodex.client.data.pojos.transporter

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import eu.belrodex.client.data.pojos.programs.ThermostatProgram
import eu.belrodex.client.data.retrofit.CustomJsonDateDeserializer
import eu.belrodex.client.data.retrofit.custom.ProgramsDeserializer
import eu.belrodex.client.data.retrofit.custom.ProgramsSerializer
import java.util.Date

/**
 * Nothing in this class ties activeProgramId to an id in programs or requires the list to be
 * non-empty, so both values are taken exactly as given.
 */
class UpdateProgramsTransporter(@JsonProperty("programs_raw")
                                @JsonDeserialize(using = ProgramsDeserializer::class)
                                @JsonSerialize(using = ProgramsSerializer::class)
                                val programs: List<ThermostatProgram>,
                                @JsonDeserialize(using = CustomJsonDateDeserializer::class)
                                last_update: Date?,
                                @JsonProperty("active_program_id")
                                val activeProgramId: Long) : BaseTransporter(last_update) {

    /**
     * Marks the payload as TYPE_UPDATEPROGRAMS in the inherited type field.
     */
    override fun setType() {
        this.type = TYPE_UPDATEPROGRAMS
    }
}
