/*
 * Single-method callback that hands its implementer a database Node.
 */
package eu.belrodex.client.interfaces

import eu.belrodex.client.data.pojos.database.Node

interface THNodeCallback {
    fun onTHNodeDataAvailable(node: Node)
}
