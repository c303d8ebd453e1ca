/*
 * Declares the Room database that holds the thermostat, its nodes, the user, and the histories of
 * temperatures, not-increasing alarms and working times. One abstract accessor per DAO lets Room
 * generate the implementations. The converters listed below turn Date and thermostat program
 * columns into storable values.
 */
package eu.belrodex.client.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import eu.belrodex.client.data.pojos.database.HistoricTemperature
import eu.belrodex.client.data.pojos.database.HistoricTemperatureAlarmNotIncreasing
import eu.belrodex.client.data.pojos.database.HistoricWorkingTime
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.database.User

@Database(entities = [HistoricTemperature::class, HistoricTemperatureAlarmNotIncreasing::class, Node::class, Thermostat::class, User::class, HistoricWorkingTime::class], version = AppDatabase.CURRENT_DATABASE_VERSION, exportSchema = false)
@TypeConverters(GeneralConverters::class, ProgramsConverters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun historicDao(): HistoricDao
    abstract fun alarmNotIncreasingDao(): HistoricAlarmNotIncreasingDao
    abstract fun nodeDao(): NodeDao
    abstract fun thermostatDao(): ThermostatDao
    abstract fun usersDao(): UsersDao
    abstract fun workingTimesDao(): HistoricWorkingTimeDao

    companion object {
        /**
         * Room compares this number with the schema version saved on the device, so it must go up
         * whenever any listed entity's columns change.
         */
        const val CURRENT_DATABASE_VERSION = 38
    }
}
