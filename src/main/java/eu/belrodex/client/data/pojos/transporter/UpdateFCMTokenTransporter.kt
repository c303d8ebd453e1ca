/*
 * Holds an old and a new registration id together as one immutable value.
 */
package eu.belrodex.client.data.pojos.transporter

data class UpdateFCMTokenTransporter(val oldRegistrationId: String, val newRegistrationId: String)
