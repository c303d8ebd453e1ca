/*
 * Single-method callback interface whose onGranted carries no data.
 */
package eu.belrodex.client.interfaces

interface CheckPermissionCallback {
    fun onGranted()
}
