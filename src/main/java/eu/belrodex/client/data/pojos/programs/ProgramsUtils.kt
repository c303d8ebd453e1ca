/*
 * Converts lists of ThermostatProgram to and from JSON using a reader and writer built once from
 * the injected mapper, and loads program lists from bundled asset files through LocalifyClient.
 * Asset loading feeds straight into deserialization. Both conversions log and swallow exceptions:
 * a failed read yields an empty mutable list and a failed write yields null.
 */
package eu.belrodex.client.data.pojos.programs

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectReader
import com.fasterxml.jackson.databind.ObjectWriter
import com.github.polok.localify.LocalifyClient

import eu.belrodex.client.App
import eu.belrodex.client.data.retrofit.MapperFactory
import eu.belrodex.client.helpers.IPersistenceService
import eu.belrodex.client.helpers.Rlog

import java.util.Calendar
import java.util.Locale

class ProgramsUtils(val app: App, val persistenceService: IPersistenceService, val mapperFactory: MapperFactory) {

    /**
     * The anonymous TypeReference keeps the generic element type, so Jackson builds
     * ThermostatProgram objects rather than maps.
     */
    private val reader: ObjectReader = mapperFactory.mapper.readerFor(object : TypeReference<List<ThermostatProgram>>() {
    })
    private val writer: ObjectWriter = mapperFactory.mapper.writerFor(object : TypeReference<List<ThermostatProgram>>() {
    })
    private val TAG = "ProgramsUtils"

    private val dayOfWeek: Int
        get() = Calendar.getInstance(Locale.getDefault()).get(Calendar.DAY_OF_WEEK)

    /**
     * Load the default programs
     */
    fun loadDefaultProgramsList(): MutableList<ThermostatProgram> {
        // Asset content goes through deserializePrograms, so null or unparseable content ends as
        // an empty list.
        val input = LocalifyClient.Builder().withAssetManager(app.assets).build().localify().loadAssetsFile("default_program.json")
        return deserializePrograms(input)
    }

    fun loadUnitTestProgramsList(): MutableList<ThermostatProgram> {
        val input = LocalifyClient.Builder().withAssetManager(app.assets).build().localify().loadAssetsFile("default_program_unit_test.json")
        return deserializePrograms(input)
    }

    /**
     * Always returns a new ArrayList, which stays empty for null input or a parse failure.
     */
    fun deserializePrograms(programsRaw: String?): MutableList<ThermostatProgram> {
        val programs: MutableList<ThermostatProgram> = ArrayList()

        if (programsRaw != null) {
            try {
                val programsList = reader.readValue<List<ThermostatProgram>>(programsRaw)
                programs.addAll(programsList)
            } catch (e: Exception) {
                Rlog.e(TAG, e)
            }
        }

        return programs
    }

    /**
     * Returns null when writing fails.
     */
    fun serializePrograms(programs: List<ThermostatProgram?>): String? {
        var programsJSON: String? = null
        try {
            programsJSON = writer.writeValueAsString(programs)
        } catch (e: Exception) {
            Rlog.e(TAG, e)
        }

        return programsJSON
    }

}
