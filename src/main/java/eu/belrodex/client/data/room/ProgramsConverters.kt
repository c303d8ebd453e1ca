/*
 * Lets Room store thermostat program lists as a single text column, handing the work to an
 * injected ProgramsUtils.
 */
package eu.belrodex.client.data.room

import androidx.room.TypeConverter

import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.programs.ProgramsUtils
import eu.belrodex.client.data.pojos.programs.ThermostatProgram

import javax.inject.Inject

class ProgramsConverters {
    @Inject
    lateinit var programsUtils: ProgramsUtils

    /**
     * Room builds this converter itself, so constructor injection is not possible; the init block
     * fills programsUtils from the app component, which must be ready before the first database
     * access.
     */
    init {
        App.instance.appComponent.inject(this)
    }

    @TypeConverter
    fun programListToJson(programs: List<ThermostatProgram?>): String? {
        return programsUtils.serializePrograms(programs)
    }

    @TypeConverter
    fun jsonToProgramList(json: String): List<ThermostatProgram> {
        return programsUtils.deserializePrograms(json)
    }
}
