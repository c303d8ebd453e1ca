/*
 * Callback signalling that FCM registration has finished.
 */
package eu.belrodex.client.helpers

interface IRegisterForFCMCallback {

    fun onFinished()

}
