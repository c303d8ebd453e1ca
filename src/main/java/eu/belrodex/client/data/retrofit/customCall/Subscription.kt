/*
 * One-way cancel flag: once dispose is called, isDisposed stays true.
 */
package eu.belrodex.client.data.retrofit.customCall

class Subscription {

    private var disposed: Boolean = false

    fun isDisposed(): Boolean {
        return disposed
    }

    fun dispose() {
        disposed = true
    }
}
