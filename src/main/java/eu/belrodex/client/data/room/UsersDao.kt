/*
 * Stores the signed-in user as the single meaningful row of the users table.
 */
package eu.belrodex.client.data.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import eu.belrodex.client.data.pojos.database.User

@Dao
interface UsersDao {
    /**
     * Reads the first row only. Null when no user is stored.
     */
    @Query("SELECT * FROM users LIMIT 1")
    fun get(): User?

    @Query("SELECT * FROM users LIMIT 1")
    fun getSureItExists(): User

    /**
     * Emits again whenever the users table changes, using the same first-row rule as get.
     */
    @Query("SELECT * FROM users LIMIT 1")
    fun suscribeToUser(): LiveData<User>

    /**
     * REPLACE overwrites a stored user with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(user: User)

    @Query("delete from users")
    fun deleteAll()
}
