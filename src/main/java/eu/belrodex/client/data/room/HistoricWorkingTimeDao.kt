/*
 * Stores one working-time record per day, keyed by a date string, and prunes old records by their
 * creation time.
 */
package eu.belrodex.client.data.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import eu.belrodex.client.data.pojos.database.HistoricWorkingTime

import java.util.Date

@Dao
interface HistoricWorkingTimeDao {
    @Query("SELECT * FROM historic_working_times ORDER BY date")
    fun loadAll(): List<HistoricWorkingTime>

    /**
     * An exact string match, so the caller must format the day the same way the stored rows were
     * written; null when that day has no record.
     */
    @Query("SELECT * FROM historic_working_times WHERE date = :dateAsString")
    fun current(dateAsString: String): HistoricWorkingTime?

    @Insert
    fun save(temp: HistoricWorkingTime)

    @Insert
    fun save(temps: List<HistoricWorkingTime>)

    @Delete
    fun deleteAll(temps: List<HistoricWorkingTime>)

    @Delete
    fun delete(it: HistoricWorkingTime)

    @Query("delete from historic_working_times")
    fun deleteAll()

    /**
     * Filters on createdAt, not on the date column that loadAll and current use.
     */
    @Query("DELETE FROM historic_working_times WHERE createdAt < :date")
    fun deleteBefore(date: Date)
}
