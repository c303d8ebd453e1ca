package eu.belrodex.client

import eu.belrodex.client.commands.ReplaceAllDataCommand
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.database.User
import eu.belrodex.client.data.pojos.transporter.CompleteThermostatTransporter
import eu.belrodex.client.helpers.IPersistenceService
import eu.belrodex.client.services.FCMService
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import stubs.server.WpServer

/**
 * Starts the stand-in server on loopback and points the app at it (before the app first builds RestClientWP);
 * stops it afterwards. Gives the app's own singletons from its Dagger component.
 */
class WpServerRule : ExternalResource() {
    lateinit var server: WpServer
    private var previousUrl: String? = null

    /** Injected by the component: db, restClientWP, preferencesHelper. */
    lateinit var command: ReplaceAllDataCommand
    lateinit var persistence: IPersistenceService
    val db get() = command.db
    val prefs get() = command.preferencesHelper
    val api get() = command.restClientWP.apiServiceWP

    override fun before() {
        server = WpServer.start(0)
        previousUrl = System.setProperty(URL_PROPERTY, server.baseUrl())
        command = ReplaceAllDataCommand()
        persistence = Robolectric.setupService(FCMService::class.java).persistenceService
    }

    override fun after() {
        server.stop()
        previousUrl?.let { System.setProperty(URL_PROPERTY, it) } ?: System.clearProperty(URL_PROPERTY)
    }

    /** The state after a Google login of [EMAIL]: its JWT and user row stored. */
    fun logIn(): String {
        val jwt = server.jwtFor(EMAIL)
        prefs.putJWT(jwt)
        io { db.usersDao().save(User().apply { email = EMAIL; jwtToken = jwt }) }
        return jwt
    }

    /** What the thermostat phone does: uploads its thermostat and nodes (with the JWT this phone holds). */
    fun upload(thermostat: Thermostat, nodes: List<Node> = emptyList()) =
        io { api.replaceCompleteThermostat(CompleteThermostatTransporter(thermostat, nodes, "thermostat-phone-token")) }

    companion object {
        const val URL_PROPERTY = "thermostat.server.url"
        const val EMAIL = "owner@example.org"
    }
}
