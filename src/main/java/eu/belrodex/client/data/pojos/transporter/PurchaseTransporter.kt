/*
 * Request body pairing an order id with its purchase token.
 */
package eu.belrodex.client.data.pojos.transporter

data class PurchaseTransporter(val order_id: String,val token:String)
