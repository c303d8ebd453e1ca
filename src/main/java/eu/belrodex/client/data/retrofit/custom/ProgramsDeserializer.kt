/*
 * Turns a JSON string value into a list of thermostat programs by handing its text to
 * ProgramsUtils, which is injected from the app component on each call.
 */
package eu.belrodex.client.data.retrofit.custom

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.programs.ProgramsUtils
import eu.belrodex.client.data.pojos.programs.ThermostatProgram

import java.io.IOException

import javax.inject.Inject

class ProgramsDeserializer : JsonDeserializer<List<ThermostatProgram>>() {

    @Inject
    lateinit var programsUtils: ProgramsUtils

    @Throws(IOException::class)
    override fun deserialize(parser: JsonParser, context: DeserializationContext): List<ThermostatProgram>? {
        // The lateinit field must be filled before the next line reads it, or Kotlin throws, and
        // injection repeats on every call.
        App.instance.appComponent.inject(this)
        return programsUtils.deserializePrograms(parser.text)
    }
}
