/*
 * Robolectric tests for deleting the account. Both tests configure the main screen against the
 * WpServerRule's loopback server and raise the delete question, either from the options menu or
 * from the settings screen, and then confirm it. Afterwards they require that the server holds
 * nothing for the account, that the user, thermostat and node tables are empty, that the role and
 * JWT preferences are cleared, that no enqueued or blocked work is left, and that an
 * EventStopService was posted. The settings path also feeds the settings screen's result back to
 * the main screen, which must show its own notice and close.
 */
package eu.belrodex.client.base

import androidx.preference.Preference
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.WpServerRule
import eu.belrodex.client.view.activities.common.OtherScreensRule
import eu.belrodex.client.data.pojos.events.EventStopService
import eu.belrodex.client.view.activities.common.OtherScreensFixture.configure
import eu.belrodex.client.view.activities.common.OtherScreensFixture.dialogShowing
import eu.belrodex.client.view.activities.common.OtherScreensFixture.startedBy
import eu.belrodex.client.waitUntil
import eu.belrodex.client.choose
import io.github.yavski.fabspeeddial.FabSpeedDial
import eu.belrodex.client.view.activities.common.settings.SettingsActivity
import eu.belrodex.client.view.activities.thermostat.main.ThermostatMainActivity
import eu.belrodex.client.io
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    @get:Rule
    val rule = WpServerRule()

    @get:Rule
    val screens = OtherScreensRule()

    /**
     * Registered just before the confirmation and unregistered once the screen finishes. Only stop
     * events posted during the deletion set the flag.
     */
    class ServiceStopListener {
        var stopAsked = false

        @Subscribe
        fun onEvent(event: EventStopService) {
            stopAsked = true
        }
    }

    /**
     * Finds the dialog showing that text and taps its positive button. The cast fails if that
     * dialog is not a MaterialDialog.
     */
    private fun positive(text: String) = (dialogShowing(text) as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

    /** Confirms the question [from] asked, then checks that the account is gone everywhere and [from] closes. */
    private fun confirmAndCheckTheAccountIsGone(from: BaseKotlinActivity) {
        rule.persistence.unregisterForFCM() // pending work (10 minutes away), to be cancelled
        val listener = ServiceStopListener().also { EventBus.getDefault().register(it) }
        positive(from.getString(R.string.confirm_delete_account_message))
        // The assertions below take the screen's finishing as the sign that the deletion has run.
        // Checking earlier could see data that has not yet been removed.
        waitUntil("the screen to close") { from.isFinishing }
        EventBus.getDefault().unregister(listener)

        assertTrue(listener.stopAsked)
        // Only ENQUEUED and BLOCKED work is queried, so work that has succeeded or been cancelled
        // does not count. The unregister work queued above must not remain pending.
        assertEquals(emptyList<WorkInfo>(), WorkManager.getInstance(App.instance)
            .getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED)).get())
        assertNull(rule.server.stored(WpServerRule.EMAIL, null))
        // Room calls run through io because the test itself runs on the main thread.
        assertNull(io { rule.db.usersDao().get() })
        assertNull(io { rule.db.thermostatDao().getThermostat() })
        assertEquals(0, io { rule.db.nodeDao().loadAll() }.size)
        assertNull(rule.prefs.getSelectedRole()) // the next start begins with the choice of role
        assertNull(rule.prefs.getJWT())
    }

    @Test
    fun fromTheMenu() {
        configure(rule)
        val main = screens.open(ThermostatMainActivity::class.java)
        shadowOf(main).clickMenuItem(R.id.action_delete_account_completely)
        confirmAndCheckTheAccountIsGone(main)
    }

    @Test
    fun fromTheSettingsThenTheMainScreenSaysSoAndCloses() {
        configure(rule)
        val main = screens.open(ThermostatMainActivity::class.java)
        main.findViewById<FabSpeedDial>(R.id.fabDial).choose(main.getString(R.string.title_activity_settings))
        val intent = startedBy(main, SettingsActivity::class.java)
        val settings = screens.open(SettingsActivity::class.java, intent)
        val delete = settings.settingsFragment.findPreference<Preference>(settings.getString(R.string.PREFERENCE_DELETE_ACCOUNT))!!
        // The delete preference gets its click listener asynchronously. A click made before the
        // listener is set would not raise the question.
        waitUntil("the settings to be bound") { delete.onPreferenceClickListener != null }
        delete.performClick()
        confirmAndCheckTheAccountIsGone(settings)

        // Robolectric does not pass the settings screen's result to the main screen by itself. It
        // is delivered here by hand with the code and intent that the settings screen set.
        shadowOf(main).receiveResult(intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        positive(main.getString(R.string.account_deleted))
        waitUntil("the main screen to close") { main.isFinishing }
    }
}
