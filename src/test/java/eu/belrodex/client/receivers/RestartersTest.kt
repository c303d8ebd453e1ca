/*
 * Robolectric tests that drive the app's restart paths through a real broadcast or the WorkManager
 * test driver, then read which service Robolectric recorded as started. A test stores state
 * through the shared helpers() fixture and fires the trigger. It idles the main looper so the
 * receiver runs, then polls with waitUntil because part of the work finishes off the main thread.
 * The thermostat role is stored before every test, and the update test keeps its EventBus listener
 * registered only for its own run.
 */
package eu.belrodex.client.receivers

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.events.EventStopService
import eu.belrodex.client.helpers.PreferencesHelper
import eu.belrodex.client.thermostat.*
import eu.belrodex.client.workers.ArrancaServicioWorker
import eu.belrodex.client.io
import eu.belrodex.client.waitUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What brings the control loop back: boot, an app update, and the periodic watchdog worker. */
@RunWith(RobolectricTestRunner::class)
class RestartersTest {
    /**
     * Built on first use, so the injected helpers come from the App instance that exists when a
     * test first touches h.
     */
    private val h by lazy { helpers() }

    /**
     * Every test runs as the thermostat phone, so the role is stored before any trigger fires.
     */
    @Before
    fun setUp() = h.preferencesHelper.saveSelectedRole(PreferencesHelper.ROLE_THERMOSTAT)

    /**
     * Counts EventStopService posts on the default EventBus; only the count matters, so the event
     * itself is unused.
     */
    class StopListener {
        var stops = 0
        @Subscribe fun onEvent(@Suppress("UNUSED_PARAMETER") e: EventStopService) { stops++ }
    }

    /**
     * Peeks without consuming, so repeated calls keep returning the same earliest queued start, or
     * null when the queue is empty.
     */
    private fun startedService() = shadowOf(App.instance).peekNextStartedService()?.component?.className

    @Test
    fun bootStartsTheServiceAndRepaintsTheAlarm() {
        // The stored ongoing-alarm flag is what the boot path is expected to turn back into a
        // visible notification.
        io { h.db.thermostatDao().save(Thermostat(localId = 1).apply { alarmTemperatureNotIncreasingOngoing = true }) }
        App.instance.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Runs the broadcast receiver queued on the main looper before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ThermostatService::class.java.name, startedService())
        val notifications = shadowOf(App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitUntil { notifications.allNotifications.isNotEmpty() }
    }

    @Test
    fun anUpdateStopsTheServiceAndStartsItAgain() {
        val listener = StopListener()
        EventBus.getDefault().register(listener)
        try {
            // nextStartedService consumes, so this loop empties the queue; startedService() only
            // peeks and would otherwise keep seeing the stale start.
            while (shadowOf(App.instance).nextStartedService != null) Unit   // a start left by an earlier test's delayed coroutine
            App.instance.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
            shadowOf(Looper.getMainLooper()).idle()
            // One stop event and no start yet: the service is stopped at once, and the restart is
            // still pending.
            assertEquals(1, listener.stops)
            assertNull(startedService())
            waitUntil(timeoutMs = 8_000) { startedService() != null }   // the receiver waits 5 s
            assertEquals(ThermostatService::class.java.name, startedService())
        } finally {
            EventBus.getDefault().unregister(listener)
        }
    }

    @Test
    fun theWatchdogWorkerRestartsAConfiguredThermostat() {
        // Run directly with nothing configured, the worker must queue no service start.
        io { TestListenableWorkerBuilder<ArrancaServicioWorker>(App.instance).build().doWork() }
        assertNull(startedService())   // nothing configured yet

        h.configure("http://127.0.0.2", "http://127.0.0.3")
        // Enqueues the periodic worker; single() below fails unless exactly one work item carries
        // the worker's class name as tag.
        h.persistenceService.deployWorkerStartThermostatService()
        val work = WorkManager.getInstance(App.instance).getWorkInfosByTag(ArrancaServicioWorker::class.java.name).get().single()
        // Marks the period as elapsed so the test driver runs the periodic work now instead of
        // after its interval.
        WorkManagerTestInitHelper.getTestDriver(App.instance)!!.setPeriodDelayMet(work.id)
        waitUntil { startedService() != null }
        assertEquals(ThermostatService::class.java.name, startedService())
    }
}
