/*
 * Two-outcome callback; only the error path carries data, a Throwable.
 */
package eu.belrodex.client.interfaces

interface CustomSuccessErrorCallback {
    fun onSuccess()
    fun onError(t: Throwable)
}
