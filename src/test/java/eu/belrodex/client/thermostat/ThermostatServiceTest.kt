/*
 * Runs ThermostatService under Robolectric against two NodeServer instances on loopback, one
 * reporting temperature and humidity and one acting as the relay, and checks what the service
 * stores, switches and stops. JUnit builds a new instance for each test, so every test gets its
 * own node servers and service controller. tearDown destroys the service only when a test created
 * it, then stops both servers. The last test drives THObservableSensor directly and reads the
 * node's error flag from an Observer callback after each poll.
 */
@file:Suppress("DEPRECATION")   // java.util.Observer, which THObservableSensor uses

package eu.belrodex.client.thermostat

import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.events.EventStopService
import eu.belrodex.client.thermostat.observables.THObservableSensor
import eu.belrodex.client.io
import eu.belrodex.client.waitUntil
import java.util.Observer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.nodes.NodeServer

/** The control loop as a foreground service: it polls the nodes, stores their readings and drives the relay. */
@RunWith(RobolectricTestRunner::class)
class ThermostatServiceTest {
    /**
     * The first test waits for 23.4 and 41 to appear in the master TH node row, and the last test
     * expects 23.4 once polling recovers.
     */
    private val th = NodeServer.start(NodeServer.TH, "127.0.0.1", 0).setCelsius(23.4f).setHumidity(41f)
    /**
     * The relay starts high so a test can tell whether the service commanded it: unconfigured, it
     * stays high; configured with the system off, it goes low.
     */
    private val relay = NodeServer.start(NodeServer.RELAY, "127.0.0.1", 0).setRelayHigh(true)
    private val service = Robolectric.buildService(ThermostatService::class.java)

    @After
    fun tearDown() {
        // Only a service that went through create() has an application, so a test that never
        // created it skips destroy().
        if (service.get().application != null) service.destroy()
        th.stop(); relay.stop()
    }

    @Test
    fun storesTheReadingsAndSwitchesTheRelayUntilStopped() {
        val h = helpers()
        h.configure(th.url(), relay.url())   // system off: the relay must be low
        service.create().startCommand(0, 1)
        assertNotNull(shadowOf(service.get()).lastForegroundNotification)

        // Polls until both effects of the control loop are visible: the reading copied into the
        // database and the relay driven low.
        waitUntil { io { h.db.nodeDao().getMasterTHNodeSureItExists() }.celsius == 23.4f && !relay.isRelayHigh() }
        assertEquals(41f, io { h.db.nodeDao().getMasterTHNodeSureItExists() }.humidity)

        EventBus.getDefault().post(EventStopService())
        // The stop event makes the service stop itself rather than being stopped from outside.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun doesNothingWhileUnconfigured() {
        service.create().startCommand(0, 1)
        waitUntil { shadowOf(service.get()).isStoppedBySelf }
        assertTrue(relay.isRelayHigh())   // no relay command
    }

    @Test
    fun aNodeIsInErrorAfterFourFailedPollsAndRecovers() {
        th.setFailure(NodeServer.Failure.HTTP_500)
        val sensor = THObservableSensor(Node().apply { type = Node.TYPE_TH; url = th.url() })
        val polls = LinkedBlockingQueue<Boolean>()
        // The observer captures node.error at notification time, so each queue entry is the flag
        // as it stood after one poll.
        sensor.addObserver(Observer { _, _ -> polls.add(sensor.node.error) })
        // Each start() polls at once (its next poll is 10 s away): four starts are four polls without waiting.
        fun poll(): Boolean? { sensor.start(); return polls.poll(5, TimeUnit.SECONDS) }
        try {
            // With HTTP 500 on every poll, the first three failures leave error false and the
            // fourth sets it.
            assertEquals(listOf(false, false, false, true), List(4) { poll() })
            th.setFailure(NodeServer.Failure.NONE)
            // One successful poll clears the error flag and copies the reading back into the node.
            assertEquals(false, poll())
            assertEquals(23.4f, sensor.node.celsius)
        } finally {
            // Stops the sensor even when an assertion above fails.
            sensor.stop()
        }
    }
}
