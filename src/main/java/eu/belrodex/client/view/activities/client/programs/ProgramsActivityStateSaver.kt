/*
 * Writes selectedDay into the activity's state Bundle under the key "SelectedDay" and reads it
 * back on restore, so the chosen weekday survives recreation. HELPER does the Bundle access, and
 * its bundler map stays empty because only an Int is stored.
 */
package eu.belrodex.client.view.activities.client.programs

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

// The state library finds this class by its name
open class `ProgramsActivity$$StateSaver`<T : ProgramsActivity> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putInt(state, "SelectedDay", target.selectedDay)
    }

    override fun restore(target: T, state: Bundle) {
        target.selectedDay = HELPER.getInt(state, "SelectedDay")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("eu.belrodex.client.view.activities.client.programs.ProgramsActivity\$\$StateSaver", BUNDLERS)
    }
}
