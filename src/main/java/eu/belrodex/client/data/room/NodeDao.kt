/*
 * Gives access to the stored nodes. A node counts as local when its id equals its localId, and its
 * role comes from a substring match on the capabilities text: thermometer, relay or neither.
 * Writes replace rows that share a primary key, and LiveData queries re-emit when the nodes table
 * changes.
 */
package eu.belrodex.client.data.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import eu.belrodex.client.data.pojos.database.Node

@Dao
interface NodeDao {
    @Query("SELECT * FROM nodes ORDER BY id ASC")
    fun loadAll(): List<Node>

    @Query("SELECT * FROM nodes ORDER BY id ASC")
    fun suscribeToNodes(): LiveData<List<Node>>

    /**
     * Selects the local thermometer node. LIKE matches the word anywhere in capabilities and, in
     * SQLite, ignores ASCII case; if several rows match, the LiveData carries the first.
     */
    @Query("SELECT * FROM nodes WHERE capabilities LIKE '%thermometer%'  AND localId = id")
    fun suscribeToMasterTHNode(): LiveData<Node>

    /**
     * Null when no local thermometer node is stored.
     */
    @Query("SELECT * FROM nodes WHERE capabilities LIKE '%thermometer%'  AND localId = id")
    fun getMasterTHNode(): Node?

    @Query("SELECT * FROM nodes WHERE capabilities LIKE '%thermometer%'  AND localId = id")
    fun getMasterTHNodeSureItExists(): Node

    /**
     * Same local-node rule as for the thermometer, here for the relay capability; null when none
     * exists.
     */
    @Query("SELECT * FROM nodes WHERE capabilities LIKE '%relay%'  AND localId = id")
    fun getMasterRelay(): Node?

    @Query("SELECT * FROM nodes WHERE capabilities LIKE '%relay%'  AND localId = id")
    fun getMasterRelaySureItExists(): Node

    /**
     * Has no localId = id filter, so any node with a relay capability can be the one emitted.
     */
    @Query("SELECT * FROM nodes WHERE capabilities LIKE '%relay%'")
    fun suscribeToRelay(): LiveData<Node>

    /**
     * Returns a row only when nodeId is both its id and its localId; a remote node with that id
     * yields null.
     */
    @Query("SELECT * FROM nodes WHERE id = localId AND id = :nodeId")
    fun getByLocalId(nodeId: Int): Node?

    @Query("SELECT * FROM nodes WHERE ip = :nodeIp")
    fun getByIp(nodeIp: String): Node

    /**
     * A row with NULL capabilities is excluded too, because NOT LIKE on NULL does not evaluate to
     * true.
     */
    @Query("SELECT * FROM nodes WHERE capabilities NOT LIKE '%thermometer%' AND capabilities NOT LIKE '%relay%' AND localId = id ORDER BY id ASC")
    fun suscribeToOtherNodes(): LiveData<List<Node>>

    /**
     * REPLACE overwrites an existing node with the same primary key rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(node: Node)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(nodes: List<Node>)

    /**
     * Removes every thermometer node, local or not.
     */
    @Query("delete from nodes where capabilities LIKE '%thermometer%'")
    fun deleteAllTH()

    @Query("delete from nodes")
    fun deleteAll()
}
