package eu.belrodex.client.data.pojos.transporter

/**
 * Sent with the token read from a pairing QR code; the answer carries the JWT in the same field.
 */
data class ExchangeTokenTransporter(val token: String)
