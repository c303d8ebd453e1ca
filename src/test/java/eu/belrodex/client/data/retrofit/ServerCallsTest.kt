package eu.belrodex.client.data.retrofit

import androidx.work.WorkInfo
import androidx.work.WorkManager
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.WpServerRule
import eu.belrodex.client.WpServerRule.Companion.EMAIL
import eu.belrodex.client.custom_exceptions.CustomException
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.events.EventUserLoggedOutPerForce
import eu.belrodex.client.data.pojos.transporter.ExchangeTokenTransporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.server.WpServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ServerCallsTest {
    @get:Rule
    val rule = WpServerRule()
    private val server get() = rule.server
    private val db get() = rule.db

    private fun uploadThermostat() {
        rule.prefs.saveFCMToken("fcm-1")
        rule.io {
            db.thermostatDao().save(Thermostat(1).apply { desiredTemp = 21.5f })
            db.nodeDao().save(listOf(Node().apply { url = "http://127.0.0.2"; type = Node.TYPE_TH; master = true },
                Node().apply { url = "http://127.0.0.3"; type = Node.TYPE_RELAY }))
            rule.command.execute()
        }
    }

    @Test
    fun clientDownloadsTheCompleteThermostat() {
        rule.logIn()
        uploadThermostat()
        rule.io { db.thermostatDao().deleteAll(); db.nodeDao().deleteAll() }
        rule.io { rule.persistence.downloadCompleteThermostatForClient() }
        assertEquals(21.5f, rule.io { db.thermostatDao().getThermostat() }!!.desiredTemp)
        assertEquals(listOf("http://127.0.0.2" to 1, "http://127.0.0.3" to 2), rule.io { db.nodeDao().loadAll() }.map { it.url to it.localId })
    }

    @Test
    fun pairingTokenGivesTheClientTheOwnersAccount() {
        rule.logIn()
        val qr = rule.io { rule.api.createStandardToken() }.token
        rule.prefs.deleteJWT()
        rule.prefs.putJWT(rule.io { rule.api.exchangeStandardToken(ExchangeTokenTransporter(qr)) }.token)
        val user = rule.io { rule.api.getUser() }
        assertEquals(EMAIL, user.email)
        assertEquals(rule.prefs.getJWT(), user.jwtToken)
    }

    @Test
    fun unknownOrExpiredQrCodeShowsInvalidQrMessage() {
        rule.logIn()
        server.setPairingTokenLifetime(-1)
        val expired = rule.io { rule.api.createStandardToken() }.token
        for (qr in listOf("never-issued", expired)) {
            val e = runCatching { rule.io { rule.api.exchangeStandardToken(ExchangeTokenTransporter(qr)) } }.exceptionOrNull()
            assertTrue(e is HttpException)
            assertEquals(R.string.error_invalid_qr_code, CustomException(e as HttpException).userFriendlyMessage)
        }
    }

    @Subscribe
    fun onEvent(event: EventUserLoggedOutPerForce) = loggedOut.countDown()
    private lateinit var loggedOut: CountDownLatch

    @Test
    fun unauthorisedOrForbiddenAnswerLogsOutAndCancelsWork() {
        EventBus.getDefault().register(this)
        try {
            // 401 without a JWT, 403 with one the server did not sign.
            for (jwt in listOf(null, WpServer.start(0).run { jwtFor(EMAIL).also { stop() } })) {
                rule.logIn()
                if (jwt == null) rule.prefs.deleteJWT() else rule.prefs.putJWT(jwt)
                rule.persistence.unregisterForFCM()
                loggedOut = CountDownLatch(1)
                runCatching { rule.io { rule.api.refreshJWT() } }
                assertTrue(loggedOut.await(10, TimeUnit.SECONDS))
                assertNull(rule.io { db.usersDao().get() })
                assertNull(rule.prefs.getJWT())
                val workManager = WorkManager.getInstance(App.instance)
                rule.waitUntil {
                    workManager.getWorkInfosForUniqueWork("UnregisterForNotificationsWorker").get().all { it.state == WorkInfo.State.CANCELLED }
                }
            }
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }

    @Test
    fun deleteAccountRemovesItOnTheServerAndHere() {
        rule.logIn()
        rule.io { rule.persistence.deleteAccountFromServer() }
        assertNull(server.stored(EMAIL, null))
        assertNull(rule.io { db.usersDao().get() })
        assertNull(rule.prefs.getJWT())
    }

    @Test
    fun feedbackIsStored() {
        rule.io { rule.api.feedback("The display flickers", "someone@example.org") }
        val feedback = server.stored(null, "feedback")[0]
        assertEquals("The display flickers", feedback.path("message").asText())
        assertEquals("someone@example.org", feedback.path("email").asText())
    }

    @Test
    fun thermostatServiceWorkIsKeyedByTheWorkerName() {
        rule.prefs.saveSelectedRole("thermostat")
        rule.persistence.deployWorkerStartThermostatService()
        assertEquals(1, WorkManager.getInstance(App.instance).getWorkInfosForUniqueWork("ArrancaServicioWorker").get().size)
    }
}
