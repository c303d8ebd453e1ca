/*
 * Network-free relay helper: status returns the node unchanged, and activation only sets relayHigh
 * to the requested state.
 */
package eu.belrodex.client.helpers

import eu.belrodex.client.data.pojos.database.Node

class RelayHelperMock : IRelayHelper {

	override suspend fun getRelayStatusSync(relayNode: Node): Node {
		return relayNode
	}

	override suspend fun activateRelaySync(relayNode: Node, newState: Boolean): Node {
		relayNode.relayHigh = newState
		return relayNode
	}

}
