package eu.belrodex.client.data.pojos.transporter

/**
 * Login body: the Google ID token the server checks before answering with the User and its JWT.
 */
data class LoginTransporter(val token: String)
