/*
 * Gives every subclassing view model a log tag set to its runtime class name.
 */
package eu.belrodex.client.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel

abstract class BaseAndroidViewModel(application: Application) : AndroidViewModel(application) {
    protected val TAG = javaClass.name
}
