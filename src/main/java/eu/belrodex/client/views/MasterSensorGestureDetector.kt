/*
 * Ties a lock switch to its icon and to an automatic relock timer, and serves as the gesture
 * listener for the sensor view. Turning the switch on shows the open icon, notifies the callback
 * and starts a countdown that turns the switch off again. Turning it off, by hand or by that
 * countdown, shows the closed icon, notifies the callback and cancels the countdown.
 */
package eu.belrodex.client.views

import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat

import eu.belrodex.client.R

class MasterSensorGestureDetector(
    private val imageViewLock: AppCompatImageView,
    private val switchLock: SwitchCompat,
    private val masterSensorView: MasterSensorView,
    private val callback: GestureDetectorCallback
) : GestureDetector.SimpleOnGestureListener() {
    private var handlerDelayedLocker: Handler? = null
    private var switchUnlockDuration: Long = 10000

    init {
        setUpSwitchLock()
    }

    private fun setUpSwitchLock() {
        switchLock.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                imageViewLock.setImageResource(R.drawable.ic_lock_open_white_24dp)
                callback.onSwitchUnlocked()
                restartDelayedLocker()
            } else {
                imageViewLock.setImageResource(R.drawable.ic_lock_closed_black_24dp)
                callback.onSwitchLocked()
                destroyDelayedLocker()
            }
        }
    }

    /**
     * Cancels any pending relock before scheduling a new one, so each call pushes the relock back
     * by a full 10000 ms instead of adding a second timer.
     */
    fun restartDelayedLocker() {
        destroyDelayedLocker()
        handlerDelayedLocker = Handler()
        handlerDelayedLocker!!.postDelayed({ switchLock.isChecked = false }, switchUnlockDuration)
    }

    private fun destroyDelayedLocker() {
        if (handlerDelayedLocker != null)
            handlerDelayedLocker!!.removeCallbacksAndMessages(null)
    }

    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    interface GestureDetectorCallback {
        fun onSwitchUnlocked()
        fun onSwitchLocked()
    }
}
