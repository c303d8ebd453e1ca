/*
 * Robolectric tests for Room DAO queries on the database built by the app's own AppModule provider
 * method. The first test saves three nodes and checks the lookups for the master thermostat node
 * and for a node by URL. It then replaces the rows and checks the master-relay lookup. The second
 * test checks that deleteBefore removes only the working-time and alarm history rows older than a
 * one-day cut-off. Every database call is wrapped in io.
 */
package eu.belrodex.client.data.room

import eu.belrodex.client.App
import eu.belrodex.client.dagger.AppModule
import eu.belrodex.client.dagger.AppModule_ProvidesAppDatabaseFactory
import eu.belrodex.client.data.pojos.database.HistoricTemperatureAlarmNotIncreasing
import eu.belrodex.client.data.pojos.database.HistoricWorkingTime
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.io
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /**
     * Obtained through the generated factory with the test application, so it is built the same
     * way the app builds its database.
     */
    private val db = AppModule_ProvidesAppDatabaseFactory.providesAppDatabase(AppModule(App.instance), App.instance)

    /** Room refuses queries on the main thread, which is the test's thread. */
    private fun node(type: String, url: String, master: Boolean = false) = Node().apply {
        this.type = type; this.url = url; this.master = master; name = url; celsius = 21.5f
    }

    @Test
    fun findsMasterThNodeRelayAndNodeByUrl() {
        io {
            db.nodeDao().save(listOf(node(Node.TYPE_TH, "http://127.0.0.2"), node(Node.TYPE_TH_RELAY, "http://127.0.0.3", master = true),
                node(Node.TYPE_RELAY, "http://127.0.0.4")))
        }
        assertEquals("http://127.0.0.3", io { db.nodeDao().getMasterTHNode() }!!.url)
        assertEquals(Node.TYPE_TH, io { db.nodeDao().getByIp("http://127.0.0.2") }.type)
        io { db.nodeDao().deleteAll() }
        // Here the master flag is on the TH node and the only relay is unflagged. getMasterRelay
        // must still return the relay at 127.0.0.4.
        io { db.nodeDao().save(listOf(node(Node.TYPE_TH, "http://127.0.0.2", master = true), node(Node.TYPE_RELAY, "http://127.0.0.4"))) }
        assertEquals("http://127.0.0.4", io { db.nodeDao().getMasterRelay() }!!.url)
    }

    @Test
    fun prunesHistoryBeforeADate() {
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        val day = 24 * 3600 * 1000L
        io {
            // This row gets the old date 2020-01-01, while the next row keeps its constructor's
            // date. The one-day cut-off removes the first row and keeps the second, which gives
            // the size of 1 checked below. The current("2020-01-01") check confirms which row
            // went.
            db.workingTimesDao().save(HistoricWorkingTime(0, 0).apply { date = "2020-01-01" })
            db.workingTimesDao().save(HistoricWorkingTime(0, 0))
            db.workingTimesDao().deleteBefore(Date(System.currentTimeMillis() - day))
            // This alarm row is dated two days back, so it is older than the one-day cut-off and
            // is removed. The row with temperature 20 keeps its default date and is the only one
            // left.
            db.alarmNotIncreasingDao().save(HistoricTemperatureAlarmNotIncreasing(19f).apply { date = Date(System.currentTimeMillis() - 2 * day) })
            db.alarmNotIncreasingDao().save(HistoricTemperatureAlarmNotIncreasing(20f))
            db.alarmNotIncreasingDao().deleteBefore(Date(System.currentTimeMillis() - day))
        }
        assertEquals(1, io { db.workingTimesDao().loadAll() }.size)
        assertEquals(listOf(20f), io { db.alarmNotIncreasingDao().loadAll() }.map { it.temperature })
        assertNull(io { db.workingTimesDao().current("2020-01-01") })
    }
}
