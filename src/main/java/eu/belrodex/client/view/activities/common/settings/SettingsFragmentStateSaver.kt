/*
 * Saves SettingsFragment's thermostat into a Bundle as a Serializable under the key "thermostat",
 * and puts it back on restore, through the state library's InjectionHelper.
 */
package eu.belrodex.client.view.activities.common.settings

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import eu.belrodex.client.data.pojos.database.Thermostat

// The state library finds this class by the name "<target class>$$StateSaver"
open class `SettingsFragment$$StateSaver`<T : SettingsFragment> : Injector.Object<T>() {
    override fun save(target: T, state: Bundle) {
        HELPER.putSerializable(state, "thermostat", target.thermostat)
    }

    override fun restore(target: T, state: Bundle) {
        // The cast requires the bundle to hold a Thermostat under this key.
        target.thermostat =
            HELPER.getSerializable(state, "thermostat") as Thermostat
    }

    companion object {
        private val BUNDLERS = HashMap<String?, Bundler<*>?>()
        private val HELPER = InjectionHelper(
            "eu.belrodex.client.view.activities.common.settings.SettingsFragment\$\$StateSaver",
            BUNDLERS
        )
    }
}
