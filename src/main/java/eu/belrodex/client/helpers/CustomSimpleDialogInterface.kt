/*
 * Callback for a simple dialog that reports only that it was dismissed.
 */
package eu.belrodex.client.helpers

interface CustomSimpleDialogInterface {
    fun onDismissed( )
}
