package eu.belrodex.client

import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper

/**
 * Robolectric creates this instead of [App] (the "Test" + application name rule): the real App, with
 * WorkManager's test instance set up first, so App.onCreate finds it initialised and enqueued work
 * runs only when a test drives it.
 */
class TestApp : App() {
    override fun onCreate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            this, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        super.onCreate()
    }
}
