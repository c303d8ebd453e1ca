/*
 * Plain storage for temperature history rows, read back oldest first by createdAt.
 */
package eu.belrodex.client.data.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import eu.belrodex.client.data.pojos.database.HistoricTemperature

@Dao
interface HistoricDao {
    @Query("SELECT * FROM historic_temperatures ORDER BY createdAt")
    fun loadAll(): List<HistoricTemperature>

    @Insert
    fun save(temp: HistoricTemperature)

    @Insert
    fun save(temps: List<HistoricTemperature>)

    @Delete
    fun deleteAll(temps: List<HistoricTemperature>)

    @Delete
    fun delete(it: HistoricTemperature)

    /**
     * Empties the table, unlike deleteAll(temps), which removes only the passed rows, matched by
     * primary key.
     */
    @Query("delete from historic_temperatures")
    fun deleteAll()
}
