package eu.belrodex.client.helpers

import android.util.Log

/**
 * The app's logger; every call goes to android.util.Log.
 */
object Rlog {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun e(tag: String, t: Throwable) {
        Log.e(tag, t.message ?: t.javaClass.name, t)
    }

    fun e(tag: String, msg: String, t: Throwable) {
        Log.e(tag, msg, t)
    }
}
