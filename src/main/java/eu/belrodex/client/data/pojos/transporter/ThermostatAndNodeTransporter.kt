/*
 * Pairs a Thermostat with its Node so both can be passed around as one immutable value.
 */
package eu.belrodex.client.data.pojos.transporter

import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat

data class ThermostatAndNodeTransporter(val thermostat: Thermostat,
                                        val node: Node)
