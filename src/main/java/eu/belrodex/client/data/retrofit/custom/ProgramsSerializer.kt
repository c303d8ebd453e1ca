/*
 * Writes a list of thermostat programs as one JSON string produced by ProgramsUtils, the reverse
 * of the programs deserializer.
 */
package eu.belrodex.client.data.retrofit.custom

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider

import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.programs.ProgramsUtils
import eu.belrodex.client.data.pojos.programs.ThermostatProgram

import java.io.IOException

import javax.inject.Inject

class ProgramsSerializer : JsonSerializer<List<ThermostatProgram>>() {

    @Inject
    lateinit var programsUtils: ProgramsUtils

    @Throws(IOException::class)
    override fun serialize(programs: List<ThermostatProgram>, generator: JsonGenerator, provider: SerializerProvider) {
        // Fills programsUtils before use, since reading an unset lateinit field throws, and this
        // repeats on every serialize call.
        App.instance.appComponent.inject(this)
        generator.writeString(programsUtils.serializePrograms(programs))
    }
}
