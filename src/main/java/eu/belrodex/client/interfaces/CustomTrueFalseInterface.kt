/*
 * Two-outcome callback whose branches, onTrue and onFalse, carry no data.
 */
package eu.belrodex.client.interfaces

interface CustomTrueFalseInterface {
    fun onTrue()
    fun onFalse()
}
