package eu.belrodex.client.data.pojos.transporter

/**
 * WordPress REST error body, {"code": …, "message": …, "data": …}; "data" is not read.
 */
data class WPError(val code: String, val message: String)
