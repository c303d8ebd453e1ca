/*
 * Bundles a thermostat, its nodes and an optional FCM registration id into one payload.
 */
package eu.belrodex.client.data.pojos.transporter

import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat

data class CompleteThermostatTransporter(
    val thermostat: Thermostat,
    val nodes: List<Node>,
    val fcm_registration_id: String?
)
