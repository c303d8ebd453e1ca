/*
 * Saves and restores the activity's address field through a Bundle under the key "Address", so a
 * recreated activity can scan the same subnet again.
 */
package eu.belrodex.client.view.activities.thermostat.search_nodes

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

class `SearchNodesActivity$$StateSaver`<T : SearchNodesActivity> : Injector.Object<T>() {
    override fun save(target: T, state: Bundle) {
        HELPER.putString(state, "Address", target.address)
    }

    override fun restore(target: T, state: Bundle) {
        target.address = HELPER.getString(state, "Address")
    }

    companion object {

        private val BUNDLERS = HashMap<String, Bundler<*>>()
        /**
         * The helper is keyed by this class's qualified name, and no custom bundlers are
         * registered in the map.
         */
        private val HELPER = InjectionHelper("eu.belrodex.client.view.activities.thermostat.search_nodes.SearchNodesActivity\$\$StateSaver", BUNDLERS)
    }
}
