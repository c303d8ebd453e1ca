/*
 * Suspending contract to read or switch a relay node, each call returning a Node.
 */
package eu.belrodex.client.helpers

import eu.belrodex.client.data.pojos.database.Node

interface IRelayHelper {

    suspend fun getRelayStatusSync(masterRelay: Node): Node

    suspend fun activateRelaySync(master: Node, turnOn: Boolean) : Node
}
