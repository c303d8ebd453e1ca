/*
 * Request body pairing an email address with a language for newsletter signup.
 */
package eu.belrodex.client.data.pojos.transporter

data class NewsletterRegistrationTransporter(val email: String, val language: String)
