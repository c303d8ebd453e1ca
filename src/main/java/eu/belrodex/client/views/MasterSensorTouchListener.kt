/*
 * Decides what a touch on the sensor view does, based on the lock switch. While unlocked, a press
 * is passed to the view as a tap at its coordinates and restarts the relock countdown. While
 * locked, the switch flashes to draw attention. Events not consumed here go on to the gesture
 * detector.
 */
package eu.belrodex.client.views

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.SwitchCompat

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

class MasterSensorTouchListener(
    private val switchLock: SwitchCompat,
    private val masterSensorView: MasterSensorView,
    private val masterSensorGestureDetector: MasterSensorGestureDetector,
    private val gestureDetector: GestureDetector
) : View.OnTouchListener {
    private var yoYo: YoYo.YoYoString? = null

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null)
            return true
        // Down and up are consumed here without reaching the gesture detector, while other
        // actions, such as moves, fall through to it.
        if (switchLock.isChecked) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                masterSensorView.onTapConfirmed(event.x, event.y)
                masterSensorGestureDetector.restartDelayedLocker() //para reiniciar el cuenta atrás del bloqueo
                return true
            } else if (event.action == MotionEvent.ACTION_UP) {
                return true
            }

        } else { //está bloqueado
            // A new one-second flash starts only when none is playing, so repeated touches don't
            // stack animations.
            if (yoYo != null) {
                if (!yoYo!!.isRunning) {
                    yoYo = YoYo.with(Techniques.Flash)
                        .duration(1000)
                        .playOn(switchLock)
                }
            } else {
                yoYo = YoYo.with(Techniques.Flash)
                    .duration(1000)
                    .playOn(switchLock)
            }
        }
        return gestureDetector.onTouchEvent(event)
    }
}
