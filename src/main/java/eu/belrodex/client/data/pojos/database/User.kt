package eu.belrodex.client.data.pojos.database

import java.util.Date

/**
 * The logged-in user, as the server's login and getUser answers give it. Only id, extraUserId,
 * email and jwtToken are columns of the users table.
 */
class User {
    var id: Int = 0

    var extraUserId: Int? = null

    var email: String? = null

    var jwtToken: String = ""

    /**
     * Not stored: the users table has no column for these.
     */
    var premium: Boolean = false

    var premiumUntil: Date? = null
}
