/*
 * Sends app events to Firebase Analytics. Collection is switched on or off once, at construction,
 * from the privacy preference and the test-device check. Debug builds send nothing at all,
 * whatever that setting is.
 */
package eu.belrodex.client.helpers

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import eu.belrodex.client.App
import eu.belrodex.client.GlobalVariables
import eu.belrodex.client.R

class AnalyticsHelper(app: App, preferencesHelper: IPreferencesHelper) {
    private val mFirebaseAnalytics: FirebaseAnalytics

    init {
        // The preference defaults to true, so collection is on unless the user turned it off or
        // Tools.isTestDevice() returns true.
        val enableAnalytics = preferencesHelper.getBoolean(R.string.PREFERENCE_PRIVACY_ANALYTICS, true) &&
                !Tools.isTestDevice()
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(app)
        this.mFirebaseAnalytics.setAnalyticsCollectionEnabled(enableAnalytics)
    }

    fun sendAnalyticsEvent(event: String, action: String? = null, label: String? = null) {
        // This check happens on every call, apart from the collection flag set in init.
        if (GlobalVariables.DEBUG) return
        val mFirebaseEventBundle = Bundle().apply {
            // Action and Label may be null; the event name is also repeated inside the bundle.
            putString("Event", event)
            putString("Action", action)
            putString("Label", label)
        }
        mFirebaseAnalytics.logEvent(event, mFirebaseEventBundle)
    }

    fun sendLoginEvent() {
        if (GlobalVariables.DEBUG) return
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, null)
    }


}
