package eu.belrodex.client.data.pojos.transporter

/**
 * A token answered by the server: a refreshed JWT, or the short-lived pairing token shown as QR.
 */
data class StandardTokenTransporter(val token: String)
