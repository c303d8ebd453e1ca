/*
 * Treats the thermostat table as holding a single configuration row, read once, read as a non-null
 * value, or observed through LiveData.
 */
package eu.belrodex.client.data.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import eu.belrodex.client.data.pojos.database.Thermostat

@Dao
interface ThermostatDao {
    /**
     * There is no ORDER BY, so if more than one row exists, which one is returned is not defined.
     */
    @Query("SELECT * FROM thermostat LIMIT 1")
    fun getThermostat(): Thermostat?

    @Query("SELECT * FROM thermostat LIMIT 1")
    fun getThermostatSureItExists(): Thermostat

    @Query("SELECT * FROM thermostat LIMIT 1")
    fun suscribeToThermostat(): LiveData<Thermostat>

    @Query("SELECT * FROM THERMOSTAT LIMIT 1")
    fun isThermostatConfigured(): Boolean

    /**
     * Returns the rowid of the written row; REPLACE overwrites a thermostat with the same primary
     * key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(thermostat: Thermostat?): Long

    @Query("delete from thermostat")
    fun deleteAll()
}
