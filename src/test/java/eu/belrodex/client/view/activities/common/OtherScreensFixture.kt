package eu.belrodex.client.view.activities.common

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import eu.belrodex.client.App
import eu.belrodex.client.WpServerRule
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.programs.ThermostatProgram
import eu.belrodex.client.data.retrofit.MapperFactory
import eu.belrodex.client.helpers.DatabaseHelper
import eu.belrodex.client.helpers.PreferencesHelper
import eu.belrodex.client.io
import eu.belrodex.client.waitUntil
import eu.belrodex.client.texts
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Shared by the tests of the other screens (programs, settings, info, delete account, rating, buy): a thermostat
 * phone as the app leaves it after login and node search, known to the server stand-in, and small waits and
 * lookups for what the screens show.
 */
object OtherScreensFixture {
    /**
     * [WpServerRule.EMAIL] logged in (JWT, user row, FCM token), the thermostat role, one master TH&Relay node and
     * the thermostat with the default programs (as the node search creates it), then (when [upload]) all uploaded as
     * after login.
     * The programs' locale is [locale] ("en,US" in the asset: Sunday first).
     */
    fun configure(rule: WpServerRule, locale: String = "en,US", role: String = PreferencesHelper.ROLE_THERMOSTAT,
                  upload: Boolean = true): Thermostat {
        rule.logIn()
        io { rule.db.usersDao().save(rule.db.usersDao().get()!!.apply { extraUserId = rule.server.stored(WpServerRule.EMAIL, "extraUserId").asInt() }) }
        rule.prefs.saveSelectedRole(role)
        rule.prefs.saveFCMToken("fcm-token-of-this-phone")
        val programs: List<ThermostatProgram> = MapperFactory().mapper.readerForListOf(ThermostatProgram::class.java)
            .readValue(App.instance.assets.open("default_program.json"))
        programs.forEach { it.locale = locale }
        io {
            DatabaseHelper(rule.db).createLocalThermostat(programs)
            rule.db.nodeDao().save(listOf(Node().apply { type = Node.TYPE_TH_RELAY; url = "http://127.0.0.2"; master = true; name = "Hall" }))
            if (upload) assertEquals(ListenableWorker.Result.success(), rule.command.execute())
        }
        return localThermostat(rule)
    }

    fun localThermostat(rule: WpServerRule): Thermostat = io { rule.db.thermostatDao().getThermostat()!! }

    /** Waits for a shown dialog holding [text] and returns it. */
    fun dialogShowing(text: String): Dialog {
        var dialog: Dialog? = null
        waitUntil("a dialog saying \"$text\"") {
            dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text in texts(it.window!!.decorView) }
            dialog != null
        }
        return dialog!!
    }

    /** Waits until a snackbar (or any view) under [root] shows [text]. */
    fun showing(root: View, text: String) = waitUntil("\"$text\" on screen") { text in texts(root) }

    /** Waits until [from] starts [target] (other intents, such as the permission prompt, are skipped). */
    fun startedBy(from: Activity, target: Class<out Activity>): Intent {
        var intent: Intent? = null
        waitUntil("${from.javaClass.simpleName} to start ${target.simpleName}") {
            intent = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == target.name }
            intent != null
        }
        return intent!!
    }
}

/**
 * Per test: the screens opened through [open] are closed at the end, so that their view models and work stop
 * instead of reaching into the next test.
 */
class OtherScreensRule : ExternalResource() {
    private val screens = mutableListOf<ActivityController<*>>()

    override fun after() {
        screens.asReversed().forEach { it.close() }
        // The work they scheduled (the service watchdog runs at once) must not run into the next test either.
        WorkManager.getInstance(App.instance).cancelAllWork().result.get()
    }

    /** Creates, starts and resumes the screen as Android does. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()
}
