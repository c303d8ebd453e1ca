package eu.belrodex.client

import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.evernote.android.state.StateSaver
import org.greenrobot.eventbus.EventBus

/**
 * Robolectric creates this instead of [App] (the "Test" + application name rule): the real App, with
 * WorkManager's test instance set up first, so App.onCreate finds it initialised and enqueued work
 * runs only when a test drives it.
 */
class TestApp : App() {
    override fun onCreate() {
        // EventBus and the Snackbar queue live for the whole process and hand their work to the main looper;
        // Robolectric empties that looper between tests, which can leave them waiting for a message that is gone
        // or holding the previous test's screens: each test's application starts with fresh ones.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        // android-state registers its callbacks on the first application only and then thinks itself on: switched off
        // here, App.onCreate registers them on each test's new application.
        StateSaver.setEnabledForAllActivitiesAndSupportFragments(this, false)
        WorkManagerTestInitHelper.initializeTestWorkManager(
            this, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        super.onCreate()
    }
}
