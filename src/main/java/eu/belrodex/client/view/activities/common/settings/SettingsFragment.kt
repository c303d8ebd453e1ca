/*
 * Shows a thermostat's settings screen, inflated from an XML preference resource and backed by
 * shared preferences. On creation it loads the thermostat on an IO thread and copies it into
 * preferences. Back on the main thread it inflates the screen again, binds summaries, validation
 * and the delete-account click, and sets which preferences are visible. While resumed, it listens
 * for preference changes and redraws visibility and summaries. The `thermostat` field is read by
 * every summary, visibility and validation step, so it must be set first; onSaveClicked merges the
 * edited preferences back into it and stores it both locally and through the persistence service.
 */
package eu.belrodex.client.view.activities.common.settings

import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.takisoft.preferencex.PreferenceCategory
import com.takisoft.preferencex.PreferenceFragmentCompat
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.base.BaseKotlinActivity
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.helpers.DialogHelper
import eu.belrodex.client.helpers.IDatabaseHelper
import eu.belrodex.client.helpers.IPersistenceService
import eu.belrodex.client.helpers.IPreferencesHelper
import eu.belrodex.client.helpers.Tools
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener,
    Preference.OnPreferenceChangeListener {
    @Inject
    internal lateinit var persistenceService: IPersistenceService

    @Inject
    lateinit var databaseHelper: IDatabaseHelper

    @Inject
    internal lateinit var preferencesHelper: IPreferencesHelper

    @Inject
    internal lateinit var dialogHelper: DialogHelper
    /**
     * Set from the database on a fresh start, or by the state saver when the fragment is
     * recreated; reading it before either happens throws, because it is lateinit.
     */
    lateinit var thermostat: Thermostat
    private var preferenceMaxTempCelsius: Preference? = null
    private var preferenceMinTempCelsius: Preference? = null
    private var preferenceMaxTempFahrenheit: Preference? = null
    private var preferenceMinTempFahrenheit: Preference? = null

    private var preferenceCategoryUserAccount: PreferenceCategory? = null
    private var preferenceAlwaysOn: Preference? = null


    override fun onCreatePreferencesFix(savedInstanceState: Bundle?, rootKey: String?) {
        App.instance.appComponent.inject(this)
        setPreferencesFromResource(R.xml.settings, rootKey)

        // Cancelled when the screen is destroyed, so a late load touches no detached fragment.
        lifecycleScope.launch(Dispatchers.IO) {

            // With a saved state, this relies on the state saver having already restored
            // thermostat, so the database is not read again.
            if (savedInstanceState == null) {
                thermostat = databaseHelper.getThermostatSureItExists()
            }
            // Runs on the IO thread before inflating again, so the preferences read the
            // thermostat's values rather than older stored ones.
            preferencesHelper.saveThermostatToPreferences(thermostat)
            val userLoggedIn = databaseHelper.isUserLoggedIn()

            withContext(Dispatchers.Main) {
                // The preferences read their stored values when first inflated, before the
                // thermostat was copied in above, so they are inflated again to show it.
                setPreferencesFromResource(R.xml.settings, rootKey)
                bindPreferences()
                adjustPreferencesVisibility()
                // Logged-out users get no account section; the null check is needed because the
                // category is found only if the XML defines the "account" key.
                if (!userLoggedIn) {
                    if (preferenceCategoryUserAccount != null) {
                        preferenceCategoryUserAccount!!.isVisible = false
                    }
                }
            }
        }
    }

    /**
     * Reacts to a change under any shared-preference key, but only keys that have a preference on
     * this screen cause a redraw. The summaries of all stored preferences are then rebuilt, not
     * just the one that changed.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key != null && findPreference<Preference>(key) != null) {
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    adjustPreferencesVisibility()

                    val allPreferences = preferenceScreen.sharedPreferences.all
                    for ((storedKey) in allPreferences.entries) {
                        updateSummary(findPreference(storedKey))
                    }
                }
            }
        }
    }

    private fun bindPreferences() {
        val allPreferences = preferenceScreen.sharedPreferences.all
        // Only keys that have a stored value are visited. A preference never written gets no
        // summary, no change listener and (but for the two looked up below) no field reference,
        // which is why every field stays nullable.
        for ((key) in allPreferences.entries) {
            // Stored keys that belong to no preference on this screen are skipped.
            val preference = findPreference<Preference>(key) ?: continue
            updateSummary(preference)
            // With this listener set, each edit passes through validatePreference before it is
            // stored.
            preference.onPreferenceChangeListener = this
            when (preference.key) {
                getString(R.string.PREFERENCE_KEYID_MIN_TEMP) -> preferenceMinTempCelsius =
                    preference
                getString(R.string.PREFERENCE_KEYID_MAX_TEMP) -> preferenceMaxTempCelsius =
                    preference
                getString(R.string.PREFERENCE_KEYID_MIN_TEMP_FAHRENHEIT) -> preferenceMinTempFahrenheit =
                    preference
                getString(R.string.PREFERENCE_KEYID_MAX_TEMP_FAHRENHEIT) -> preferenceMaxTempFahrenheit =
                    preference
            }
        }
        // A category is never stored, and the always-on switch only once toggled, so these two
        // are looked up by key.
        preferenceAlwaysOn = findPreference(getString(R.string.PREFERENCE_KEYID_SCREEN_ALWAYS_ON))
        preferenceCategoryUserAccount = findPreference("account")
        // The !! means the settings XML must define this preference. The click handler casts the
        // host to BaseKotlinActivity, and returning true marks the click as handled.
        findPreference<Preference>(getString(R.string.PREFERENCE_DELETE_ACCOUNT))!!
            .setOnPreferenceClickListener {
                (activity as BaseKotlinActivity).askIfDeleteAccount(requireView())
                true
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Only an EditTextPreference with non-empty text gets a new summary. For the calibration,
     * hysteresis and min/max keys, the text is parsed as a float and formatted with a degree
     * letter taken from thermostat.displayInFahrenheit; any other key shows its raw text. A null
     * preference, or one that is not an EditTextPreference, keeps its summary.
     */
    internal fun updateSummary(preference: Preference?) {
        if (preference == null) {
            return
        }
        if (preference is EditTextPreference) {
            var text = preference.text
            // Returning here keeps an empty string from reaching toFloat below.
            if (text == null || text.isEmpty()) {
                return
            }
            val degreeType = if (thermostat.displayInFahrenheit) "F" else "C"

            if (preference.key == getString(R.string.PREFERENCE_KEYID_CALIBRATION)) {
                text = getString(
                    R.string.preference_summary_calibration, text.toFloat(),
                    degreeType
                )
            }
            // The summary shows the band around a fixed sample setpoint of 21 °C or 70 °F. For
            // example, sel 0.5 in Celsius gives main 21, min 20.5 and max 21.5.
            if (preference.key == getString(R.string.PREFERENCE_KEYID_HISTERESIS)) {
                val sel = text.toFloat()
                val main: Float
                val min: Float
                val max: Float
                if (thermostat.displayInFahrenheit) {
                    main = 70f
                    min = 70 - sel
                    max = 70 + sel
                } else {
                    main = 21f
                    min = 21 - sel
                    max = 21 + sel
                }
                text = getString(
                    R.string.preference_summary_histeresys, sel,
                    degreeType, main, degreeType, min, degreeType, max,
                    degreeType
                )
            }
            if (preference.key == getString(R.string.PREFERENCE_KEYID_MAX_TEMP)) {
                val defaultval = text.toFloat()
                text = getString(R.string.preference_summary_max_temp, defaultval, degreeType)
            }
            if (preference.key == getString(R.string.PREFERENCE_KEYID_MIN_TEMP)) {
                val defaultval = text.toFloat()
                text = getString(
                    R.string.preference_summary_minimum_temp, defaultval,
                    degreeType
                )
            }
            if (preference.key == getString(R.string.PREFERENCE_KEYID_MAX_TEMP_FAHRENHEIT)) {
                val defaultval = text.toFloat()
                text = getString(R.string.preference_summary_max_temp, defaultval, degreeType)
            }
            if (preference.key == getString(R.string.PREFERENCE_KEYID_MIN_TEMP_FAHRENHEIT)) {
                val defaultval = text.toFloat()
                text = getString(
                    R.string.preference_summary_minimum_temp, defaultval,
                    degreeType
                )
            }

            preference.summary = text
        }
    }

    /**
     * Shows either the Fahrenheit pair or the Celsius pair of min/max preferences, depending on
     * the thermostat. Each field is null-checked because bindPreferences sets it only when that
     * key has a stored value. The always-on switch is shown only when preferencesHelper reports
     * the thermostat role. The view is invalidated only once it exists.
     */
    internal fun adjustPreferencesVisibility() {
        if (thermostat.displayInFahrenheit) {
            if (preferenceMaxTempFahrenheit != null) {
                preferenceMaxTempFahrenheit!!.isVisible = true
            }
            if (preferenceMinTempFahrenheit != null) {
                preferenceMinTempFahrenheit!!.isVisible = true
            }
            if (preferenceMaxTempCelsius != null) {
                preferenceMaxTempCelsius!!.isVisible = false
            }
            if (preferenceMinTempCelsius != null) {
                preferenceMinTempCelsius!!.isVisible = false
            }
        } else {
            if (preferenceMaxTempFahrenheit != null) {
                preferenceMaxTempFahrenheit!!.isVisible = false
            }
            if (preferenceMinTempFahrenheit != null) {
                preferenceMinTempFahrenheit!!.isVisible = false
            }
            if (preferenceMaxTempCelsius != null) {
                preferenceMaxTempCelsius!!.isVisible = true
            }
            if (preferenceMinTempCelsius != null) {
                preferenceMinTempCelsius!!.isVisible = true
            }
        }

        if (preferenceAlwaysOn != null) {
            preferenceAlwaysOn!!.isVisible = preferencesHelper.isRoleThermostat()
        }
        if (view != null) {
            requireView().invalidate()
        }
    }

    /**
     * Registering here and unregistering in onPause keeps the listener active only while the
     * screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        // Set up a listener whenever a key changes
        preferenceScreen.sharedPreferences
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Stop listening for key changes
        preferenceScreen.sharedPreferences
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        return validatePreference(preference, newValue)
    }

    /**
     * Returning false makes the preference library discard the new value. Min and max are checked
     * against the thermostat's saved limits, not against values still pending on this screen.
     */
    private fun validatePreference(preference: Preference, value: Any?): Boolean {
        if (value == null || value.toString().isEmpty()) {
            return false
        }
        // Every text field here holds a number: a lone sign or decimal point is rejected too.
        if (preference is EditTextPreference && value.toString().toFloatOrNull() == null) {
            return false
        }

        // Only these two keys get range checks; any other number is accepted. Equal min
        // and max are rejected.
        if (preference.key == getString(R.string.PREFERENCE_KEYID_MAX_TEMP)) {
            val newFloatValue = value.toString().toFloat()
            // For example, with minTemp 18, a new max of 18 is rejected and 18.5 is accepted.
            if (newFloatValue <= thermostat.minTemp) {
                dialogHelper.showErrorSnackBar(
                    view,
                    R.string.max_temp_should_not_be_lower_than_min_temp
                )
                return false
            }
        }
        if (preference.key == getString(R.string.PREFERENCE_KEYID_MIN_TEMP)) {
            val newFloatValue = value.toString().toFloat()
            if (newFloatValue >= thermostat.maxTemp) {
                dialogHelper.showErrorSnackBar(
                    view,
                    R.string.min_temp_should_not_be_higher_than_max_temp
                )
                return false
            }
        }
        return true
    }

    /**
     * Runs on the IO thread and replaces thermostat with the copy merged from preferences. The
     * settings are stored locally and pushed through the persistence service. Programs are stored
     * and pushed separately, and only when the temperature unit changed.
     */
    suspend fun onSaveClicked() {
        withContext(Dispatchers.IO) {
            // Read before the merge, because the merge may change the unit.
            val oldDisplayInF = thermostat.displayInFahrenheit
            thermostat = preferencesHelper.completeSettingsWithPreferences(thermostat)
            thermostat.settingsLastUpdate = Tools.getUTCDate()

            databaseHelper.updateLocal(thermostat)
            persistenceService.updateSettingsWPSynch(thermostat)
            // For example, switching from Celsius to Fahrenheit converts the program temperatures
            // and gives the programs a new update time, so they are saved a second time.
            if (oldDisplayInF != thermostat.displayInFahrenheit) {
                thermostat.recalculateProgramTemps()
                thermostat.programsRawLastUpdate = Tools.getUTCDate()
                databaseHelper.updateLocal(thermostat)
                persistenceService.updateProgramsWPSYnch(thermostat)
            }
        }
    }
}
