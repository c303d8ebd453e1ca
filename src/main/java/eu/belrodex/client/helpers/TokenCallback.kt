/*
 * Callback reporting either a resolved token string or that resolution failed.
 */
package eu.belrodex.client.helpers

interface TokenCallback {
    fun onTokenResolved(token: String)
    fun onTokenResolvedFailed()
}
