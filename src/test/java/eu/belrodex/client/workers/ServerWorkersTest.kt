package eu.belrodex.client.workers

import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import eu.belrodex.client.App
import eu.belrodex.client.WpServerRule
import eu.belrodex.client.WpServerRule.Companion.EMAIL
import eu.belrodex.client.custom_exceptions.CustomException
import eu.belrodex.client.data.pojos.database.HistoricTemperature
import eu.belrodex.client.data.pojos.database.HistoricWorkingTime
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.data.pojos.events.EventUserLoggedOutPerForce
import eu.belrodex.client.helpers.IRegisterForFCMCallback
import eu.belrodex.client.io
import eu.belrodex.client.waitUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.WpServer
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ServerWorkersTest {
    @get:Rule
    val rule = WpServerRule()
    private val server get() = rule.server
    private val db get() = rule.db
    private val failures = CopyOnWriteArrayList<Exception>()

    @Subscribe
    fun onEvent(event: EventException) {
        failures += event.exception
    }

    /** The thermostat phone after its login: thermostat and one node uploaded. */
    @Before
    fun loggedInWithThermostat() {
        EventBus.getDefault().register(this)
        rule.logIn()
        rule.prefs.saveFCMToken("fcm-1")
        io {
            db.thermostatDao().save(Thermostat(1))
            db.nodeDao().save(Node().apply { url = "http://127.0.0.2"; type = Node.TYPE_TH; master = true })
            rule.command.execute()
        }
    }

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    private fun run(worker: Class<out BaseWorker>, input: Data = Data.EMPTY): Result =
        io { (TestListenableWorkerBuilder.from(App.instance, worker).setInputData(input).build() as BaseWorker).doWork() }

    private fun thermostat(change: Thermostat.() -> Unit) = io { db.thermostatDao().save(db.thermostatDao().getThermostat()!!.apply(change)) }

    private fun registerForNotifications() {
        var finished = false
        rule.persistence.refreshTokenAndRegisterForFCM(object : IRegisterForFCMCallback {
            override fun onFinished() { finished = true }
        })
        waitUntil { finished }
    }

    private fun stored(key: String) = server.stored(EMAIL, "thermostat").path(key)

    @Test
    fun eachUpdateWorkerSendsItsChangeAndTheServerStoresIt() {
        val cases = listOf<Triple<Class<out BaseWorker>, () -> Unit, () -> Unit>>(
            Triple(UpdateDesiredTempInWP::class.java, { thermostat { desiredTemp = 23.5f; desiredTempFahrenheit = 74.3f } },
                { assertEquals(23.5, stored("desired_temp").asDouble(), 0.0); assertEquals(74.3, stored("desired_temp_fahrenheit").asDouble(), 1e-6) }),
            Triple(UpdateAutoModeInWp::class.java, { thermostat { autoMode = true } }, { assertEquals(1, stored("auto_mode").asInt()) }),
            Triple(UpdateBoostModeInWp::class.java, { thermostat { boostModeEnabled = true; boostModeDesiredTemp = 25f; boostModeLastUpdate = Date() } },
                { assertEquals(1, stored("boost_mode_enabled").asInt()); assertEquals(25.0, stored("boost_mode_desired_temp").asDouble(), 0.0) }),
            Triple(UpdateSystemOnInWP::class.java, { thermostat { systemOn = true } }, { assertEquals(1, stored("system_on").asInt()) }),
            Triple(UpdateHeatingStateInWp::class.java, { thermostat { heating = true } }, { assertEquals(1, stored("heating").asInt()) }),
            Triple(UpdateSettingsInWp::class.java, { thermostat { hysteresis = 0.7f; displayInFahrenheit = true } },
                { assertEquals(0.7, stored("hysteresis").asDouble(), 1e-6); assertEquals(1, stored("display_in_fahrenheit").asInt()) }),
            Triple(UpdateAlarmNotIncreasingInWP::class.java, { thermostat { alarmTemperatureNotIncreasingOngoing = true } },
                { assertEquals(1, stored("alarm_temperature_not_increasing_ongoing").asInt()) }),
            Triple(UpdateProgramsRawInWP::class.java, { thermostat { createNewProgram("Winter"); activeProgramId = 1 } },
                { assertTrue(stored("programs_raw").asText().contains("Winter")); assertEquals(1, stored("active_program_id").asInt()) }),
            Triple(UpdateNodeInWPWorker::class.java, { io { db.nodeDao().save(db.nodeDao().loadAll()[0].apply { celsius = 19.5f }) } },
                { assertEquals(19.5, server.stored(EMAIL, "nodes")[0].path("celsius").asDouble(), 0.0) }),
            Triple(UpdateFCMToken::class.java, { registerForNotifications(); assertEquals("fcm-1", server.stored(EMAIL, "listening_tokens")[0].asText()) },
                { assertEquals("fcm-2", server.stored(EMAIL, "fcm_registration_id").asText()); assertEquals("fcm-2", server.stored(EMAIL, "listening_tokens")[0].asText()) }),
            Triple(UnregisterForNotificationsWorker::class.java, { rule.prefs.saveFCMToken("fcm-2") },
                { assertEquals(0, server.stored(EMAIL, "listening_tokens").size()) }),
            Triple(RegisterForNewsletterWorker::class.java, { assertFalse(io { rule.persistence.isUserInNewsLetter() }) },
                { assertTrue(io { rule.persistence.isUserInNewsLetter() }) }),
            Triple(UploadStatsWorker::class.java, {
                io {
                    db.historicDao().save(HistoricTemperature(true, true, 21f, 69.8f, 19.5f, 67.1f, false))
                    db.workingTimesDao().save(HistoricWorkingTime(60, 30))
                }
            }, {
                assertEquals(19.5, server.stored(EMAIL, "historic_temperatures")[0].path("current_temp_celsius").asDouble(), 0.0)
                assertEquals(30, server.stored(EMAIL, "historic_working_times")[0].path("heating").asInt())
                assertEquals(0, io { db.historicDao().loadAll().size + db.workingTimesDao().loadAll().size })
            }))
        for ((worker, change, check) in cases) {
            change()
            val input = Data.Builder().putString("oldToken", "fcm-1").putString("newToken", "fcm-2").build()
            assertEquals(worker.simpleName, Result.success(), run(worker, input))
            check()
        }
        assertEquals(listOf<Exception>(), failures.toList())
    }

    @Test
    fun refreshJWTStoresTheNewToken() {
        val old = rule.prefs.getJWT()
        assertEquals(Result.success(), run(RefreshJWTToken::class.java))
        assertNotEquals(old, rule.prefs.getJWT())
        assertEquals(EMAIL, io { rule.api.getUser() }.email)
    }

    @Test
    fun programsDownloadIsAppliedOnlyWhenNewer() {
        val hourAgo = Date(System.currentTimeMillis() - 3600_000)
        val onServer = io { db.thermostatDao().getThermostat()!! }.apply { createNewProgram("Winter"); activeProgramId = 1; programsRawLastUpdate = Date() }
        io { rule.persistence.updateProgramsWPSYnch(onServer) }
        thermostat { programsRawLastUpdate = Date(System.currentTimeMillis() + 3600_000) }
        assertEquals(Result.success(), run(DownloadProgramsRaw::class.java))
        assertEquals(0, io { db.thermostatDao().getThermostat()!! }.programs.size)
        thermostat { programsRawLastUpdate = hourAgo }
        assertEquals(Result.success(), run(DownloadProgramsRaw::class.java))
        val local = io { db.thermostatDao().getThermostat()!! }
        assertEquals(listOf("Winter"), local.programs.map { it.name })
        assertEquals(1L, local.activeProgramId)
    }

    @Test
    fun networkFailurePostsTheExceptionAndRetries() {
        server.stop()
        assertEquals(Result.retry(), run(UpdateDesiredTempInWP::class.java))
        assertEquals(Result.retry(), run(UnregisterForNotificationsWorker::class.java))
        assertEquals(2, failures.size)
        assertTrue(failures.all { CustomException(it).isNetworkException() })
    }

    @Subscribe
    fun onEvent(event: EventUserLoggedOutPerForce) = loggedOut.countDown()
    private lateinit var loggedOut: CountDownLatch

    @Test
    fun unauthorisedOrForbiddenAnswerLogsOutAndCancelsWork() {
        // 401 without a JWT, 403 with one the server did not sign.
        for (jwt in listOf(null, WpServer.start(0).run { jwtFor(EMAIL).also { stop() } })) {
            rule.logIn()
            if (jwt == null) rule.prefs.deleteJWT() else rule.prefs.putJWT(jwt)
            rule.persistence.unregisterForFCM()
            loggedOut = CountDownLatch(1)
            runCatching { io { rule.api.refreshJWT() } }
            assertTrue(loggedOut.await(10, TimeUnit.SECONDS))
            assertNull(io { db.usersDao().get() })
            assertNull(rule.prefs.getJWT())
            val workManager = WorkManager.getInstance(App.instance)
            waitUntil {
                workManager.getWorkInfosForUniqueWork("UnregisterForNotificationsWorker").get().all { it.state == WorkInfo.State.CANCELLED }
            }
        }
    }
}
