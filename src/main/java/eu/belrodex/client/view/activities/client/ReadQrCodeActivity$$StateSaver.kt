package eu.belrodex.client.view.activities.client

import android.os.Bundle

import java.util.HashMap

/**
 * Saves and restores only selectedCameraId, so the chosen camera survives activity recreation.
 * The state library finds this class by its name.
 */
class `ReadQrCodeActivity$$StateSaver`<T : ReadQrCodeActivity> : com.evernote.android.state.Injector.Object<T>() {
    companion object {
        private val BUNDLERS: java.util.HashMap<String, com.evernote.android.state.Bundler<*>> = HashMap()
        private val HELPER: com.evernote.android.state.InjectionHelper = com.evernote.android.state.InjectionHelper("eu.belrodex.client.view.activities.client.ReadQrCodeActivity\$\$StateSaver", BUNDLERS)
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putInt(state, "SelectedCameraId", target.selectedCameraId)
    }

    override fun restore(target: T, state: Bundle) {
        // The restored id is read when onResume starts the camera.
        target.selectedCameraId = HELPER.getInt(state, "SelectedCameraId")
    }
}
