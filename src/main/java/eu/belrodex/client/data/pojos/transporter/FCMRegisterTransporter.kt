/*
 * Request body holding a possibly null FCM token for registration.
 */
package eu.belrodex.client.data.pojos.transporter

data class FCMRegisterTransporter(val token: String?)
