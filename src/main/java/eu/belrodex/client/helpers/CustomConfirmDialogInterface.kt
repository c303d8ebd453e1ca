/*
 * Callback for a confirm dialog, with one method for each way it can be closed.
 */
package eu.belrodex.client.helpers

interface CustomConfirmDialogInterface {
    fun onDismissedPositive()
    fun onDismissedNegative()
}
