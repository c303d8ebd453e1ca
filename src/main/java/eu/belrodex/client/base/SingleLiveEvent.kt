/*
 * Delivers each value set on this LiveData at most once: setValue raises a pending flag, and the
 * wrapped observer forwards a change only if it is the one that clears that flag.
 */
package eu.belrodex.client.base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import eu.belrodex.client.helpers.Rlog
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    /**
     * setValue sets this flag and the first wrapped observer to receive the change clears it
     * atomically. Later re-deliveries, such as LiveData replaying the latest value to a
     * re-activated observer, are dropped.
     */
    private val mPending = AtomicBoolean(false)
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Only one observer can win the compareAndSet, so extra observers get a warning here
        // rather than being rejected.
        if (hasActiveObservers()) {
            Rlog.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    public override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    fun call() {
        // Signals an event with no payload, so observers receive null as T.
        value = null
    }
}
