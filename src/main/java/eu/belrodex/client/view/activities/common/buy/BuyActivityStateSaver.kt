/*
 * Saves and restores BuyActivity's skuToBuyAfterLogin in a Bundle under the key
 * "SkuToBuyAfterLogin", so a purchase waiting on login survives activity recreation. Bundle reads
 * and writes go through HELPER, which is built with an empty bundler map.
 */
package eu.belrodex.client.view.activities.common.buy

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

class `BuyActivity$$StateSaver`<T : BuyActivity> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putString(state, "SkuToBuyAfterLogin", target.skuToBuyAfterLogin)
    }

    override fun restore(target: T, state: Bundle) {
        target.skuToBuyAfterLogin = HELPER.getString(state, "SkuToBuyAfterLogin")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("eu.belrodex.client.view.activities.common.buy.BuyActivity\$\$StateSaver", BUNDLERS)
    }
}
