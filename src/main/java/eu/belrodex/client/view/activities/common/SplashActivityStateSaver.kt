/*
 * Saves SplashActivity's alreadyCreated flag into an instance-state Bundle under the key
 * "AlreadyCreated" and reads it back into the field, through an InjectionHelper built for this
 * class.
 */
package eu.belrodex.client.view.activities.common

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

// The class name is fixed: the state library looks the saver up by name.
class `SplashActivity$$StateSaver`<T : SplashActivity> : Injector.Object<T>() {
    public override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "AlreadyCreated", target.alreadyCreated)
    }

    public override fun restore(target: T, state: Bundle) {
        target.alreadyCreated = HELPER.getBoolean(state, "AlreadyCreated")
    }

    companion object {
        /**
         * No custom bundlers are registered, since the only saved value is a Boolean that the
         * helper stores directly.
         */
        private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()

        private val HELPER: InjectionHelper = InjectionHelper(
            "eu.belrodex.client.view.activities.common.SplashActivity\$\$StateSaver",
            BUNDLERS
        )
    }
}
