/*
 * Tests SettingsActivity against WpServerRule's database, preferences and server, with
 * OtherScreensRule opening the screen and the fixture's configure preparing the thermostat.
 * Preferences are found by their resource keys and edited through type, which runs the change
 * listener as the edit dialog would, so a rejected value leaves the stored setting alone. Saving
 * is checked in three places: the summaries on screen, the thermostat sent to the server, and the
 * local thermostat read back with localThermostat.
 */
package eu.belrodex.client.view.activities.common.settings

import android.content.Intent
import android.view.View
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.WpServerRule
import eu.belrodex.client.view.activities.common.OtherScreensRule
import eu.belrodex.client.data.pojos.programs.ThermostatProgram
import eu.belrodex.client.data.retrofit.MapperFactory
import eu.belrodex.client.helpers.PreferencesHelper
import eu.belrodex.client.view.activities.common.OtherScreensFixture.configure
import eu.belrodex.client.view.activities.common.OtherScreensFixture.localThermostat
import eu.belrodex.client.view.activities.common.OtherScreensFixture.showing
import eu.belrodex.client.view.activities.common.OtherScreensFixture.startedBy
import eu.belrodex.client.waitUntil
import eu.belrodex.client.choose
import io.github.yavski.fabspeeddial.FabSpeedDial
import eu.belrodex.client.view.activities.thermostat.main.ThermostatMainActivity
import eu.belrodex.client.io
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @get:Rule
    val rule = WpServerRule()

    @get:Rule
    val screens = OtherScreensRule()

    /**
     * Set by open; every helper below reads preferences through it, so open must run first.
     */
    private lateinit var screen: SettingsActivity

    private fun open(intent: Intent = Intent(App.instance, SettingsActivity::class.java)) {
        screen = screens.open(SettingsActivity::class.java, intent)
        // Summaries are filled in after the screen appears, so a non-null max-temperature summary
        // marks the settings as loaded.
        waitUntil("the settings to be shown") { edit(R.string.PREFERENCE_KEYID_MAX_TEMP).summary != null }
    }

    /**
     * Generic so that callers choose the preference type; the !! fails the test when no preference
     * has that key.
     */
    private fun <T : Preference> pref(key: Int): T = screen.settingsFragment.findPreference(screen.getString(key))!!

    private fun edit(key: Int): EditTextPreference = pref(key)

    /** What the preference's edit dialog does when closed with OK: the change listener decides. */
    private fun type(key: Int, value: String): Boolean =
        edit(key).let { p -> p.callChangeListener(value).also { if (it) p.text = value } }

    /**
     * Resolves the resource text and looks for it in this screen's window.
     */
    private fun showing(text: Int) = showing(screen.window.decorView, screen.getString(text))

    @Test
    fun theDialOpensTheSettingsWhichAreShownEditedStoredAndSent() {
        configure(rule)
        val main = screens.open(ThermostatMainActivity::class.java)
        main.findViewById<FabSpeedDial>(R.id.fabDial).choose(main.getString(R.string.title_activity_settings))
        // Opens settings with the intent the main screen started, so the test covers the launch
        // from the dial.
        open(startedBy(main, SettingsActivity::class.java))

        assertEquals("Highest temperature allowed: 30.0 °C", edit(R.string.PREFERENCE_KEYID_MAX_TEMP).summary)
        assertEquals("Hysteresis 1.0 °C: with 21.0 °C wanted, heating starts below 20.0 °C and stops above 22.0 °C",
            edit(R.string.PREFERENCE_KEYID_HISTERESIS).summary)
        // The Fahrenheit maximum stays hidden while the unit is Celsius.
        assertFalse(edit(R.string.PREFERENCE_KEYID_MAX_TEMP_FAHRENHEIT).isVisible)
        assertTrue(pref<Preference>(R.string.PREFERENCE_KEYID_SCREEN_ALWAYS_ON).isVisible) // the thermostat's role
        assertTrue(screen.settingsFragment.findPreference<Preference>("account")!!.isVisible) // logged in

        assertTrue(type(R.string.PREFERENCE_KEYID_CALIBRATION, "-0.5"))
        waitUntil("the new summary") { edit(R.string.PREFERENCE_KEYID_CALIBRATION).summary == "-0.5 °C added to every reading" }
        assertTrue(type(R.string.PREFERENCE_KEYID_ALARM_TEMP_NOT_INCREASING_MINUTES, "45"))
        // A switch tap would run the listener and then check the box; these lines do both by hand.
        val unit = pref<TwoStatePreference>(R.string.PREFERENCE_KEYID_FAHRENHEIT_OR_CELSIUS)
        assertTrue(unit.callChangeListener(true))
        unit.isChecked = true
        // Saving shows the confirmation and sends the thermostat, which the assertions below read
        // back from the server.
        screen.findViewById<View>(R.id.btSaveSettings).performClick()
        showing(R.string.new_settings_applied_to_the_thermostat)

        val sent = rule.server.stored(WpServerRule.EMAIL, "thermostat")
        assertEquals(-0.5, sent["calibration"].asDouble(), 0.0)
        assertEquals(45, sent["alarm_temperature_not_increasing_minutes"].asInt())
        // The unit goes to the server as 1 rather than as true.
        assertEquals(1, sent["display_in_fahrenheit"].asInt())
        val programs: List<ThermostatProgram> = MapperFactory().mapper.readerForListOf(ThermostatProgram::class.java)
            .readValue(sent["programs_raw"].asText())
        // the programs follow the unit: 21 °C and 17 °C become 69.8 °F and 62.6 °F
        assertArrayEquals(floatArrayOf(62.6f, 69.8f, 62.6f), programs[0].days[0].periods.map { it.desired_temp }.toFloatArray(), 0.01f)
        // The local copy holds the same changes; period 1 is the 21 °C period, now 69.8 °F.
        val local = localThermostat(rule)
        assertEquals(-0.5f, local.calibration)
        assertTrue(local.displayInFahrenheit)
        assertEquals(69.8f, local.programs[0].days[0].periods[1].desired_temp, 0.01f)
    }

    @Test
    fun editsAreChecked() {
        configure(rule)
        open()
        assertFalse(type(R.string.PREFERENCE_KEYID_MAX_TEMP, "15")) // not above the thermostat's minimum, 15
        showing(R.string.max_temp_should_not_be_lower_than_min_temp)
        assertFalse(type(R.string.PREFERENCE_KEYID_MIN_TEMP, "30")) // not below its maximum, 30
        showing(R.string.min_temp_should_not_be_higher_than_max_temp)
        // An empty minute count is refused too.
        assertFalse(type(R.string.PREFERENCE_KEYID_ALARM_TEMP_NOT_INCREASING_MINUTES, ""))
        assertFalse(type(R.string.PREFERENCE_KEYID_MAX_TEMP, ".")) // no number
        // After four refusals the preferences still hold the configured 30.0 and 15.0.
        assertEquals(listOf("30.0", "15.0"), listOf(R.string.PREFERENCE_KEYID_MAX_TEMP, R.string.PREFERENCE_KEYID_MIN_TEMP).map { rule.prefs.getString(it) })
    }

    @Test
    fun theNotificationCounterCountsUp() {
        // listOf evaluates left to right, so on fresh preferences the first call returns 0 and the
        // second returns 1: each call returns the count and then raises it.
        assertEquals(listOf(0, 1), listOf(rule.prefs.getNotificationCounterTo1000(), rule.prefs.getNotificationCounterTo1000()))
    }

    @Test
    fun theAccountAndTheAlwaysOnSwitchAreHiddenForALoggedOutClient() {
        // With a client role and no user row, both the setting tied to the thermostat role and the
        // account are hidden.
        configure(rule, role = PreferencesHelper.ROLE_CLIENT)
        io { rule.db.usersDao().deleteAll() }
        open()
        assertFalse(pref<Preference>(R.string.PREFERENCE_KEYID_SCREEN_ALWAYS_ON).isVisible)
        assertFalse(screen.settingsFragment.findPreference<Preference>("account")!!.isVisible)
    }
}
