/*
 * Reads and prunes the not-increasing temperature alarm history. Rows are ordered by createdAt,
 * and Date parameters are bound as milliseconds through GeneralConverters. The two deleteAll
 * overloads differ: the list version removes only the given entities, matched by primary key,
 * while the no-argument version empties the table.
 */
package eu.belrodex.client.data.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import eu.belrodex.client.data.pojos.database.HistoricTemperatureAlarmNotIncreasing

import java.util.Date

@Dao
interface HistoricAlarmNotIncreasingDao {
    /**
     * The parameter is a row count, not a time span: 5 returns the five newest rows, newest first,
     * which is the reverse of loadAll's order.
     */
    @Query("SELECT * FROM historic_temperatures_alarm_not_increasing ORDER BY createdAt desc LIMIT :alarmTemperatureNotIncreasingMinutes")
    fun loadLastX(alarmTemperatureNotIncreasingMinutes: Int): List<HistoricTemperatureAlarmNotIncreasing>

    @Query("SELECT * FROM historic_temperatures_alarm_not_increasing ORDER BY createdAt")
    fun loadAll(): List<HistoricTemperatureAlarmNotIncreasing>

    /**
     * The comparison is strict, so a row whose createdAt equals date exactly is left out.
     */
    @Query("SELECT * FROM historic_temperatures_alarm_not_increasing WHERE createdAt > :date ORDER BY createdAt ASC")
    fun loadNewerThan(date: Date): List<HistoricTemperatureAlarmNotIncreasing>

    @Insert
    fun save(temp: HistoricTemperatureAlarmNotIncreasing)

    @Insert
    fun save(temps: List<HistoricTemperatureAlarmNotIncreasing>)

    @Delete
    fun deleteAll(temps: List<HistoricTemperatureAlarmNotIncreasing>)

    @Delete
    fun delete(it: HistoricTemperatureAlarmNotIncreasing)

    @Query("delete from historic_temperatures_alarm_not_increasing")
    fun deleteAll()

    /**
     * Strict as well: rows created exactly at before are kept.
     */
    @Query("DELETE FROM historic_temperatures_alarm_not_increasing WHERE createdAt < :before")
    fun deleteBefore(before: Date)
}
