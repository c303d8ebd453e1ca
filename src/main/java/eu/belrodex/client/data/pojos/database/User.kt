package eu.belrodex.client.data.pojos.database

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

/**
 * The logged-in user, as the server's login and getUser answers give it. Jackson builds it with the
 * no-argument constructor; fields absent from the JSON keep the defaults below. Only id,
 * extraUserId, email and jwtToken are columns of the users table.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class User {
    @JsonProperty("id")
    var id: Int = 0

    @JsonProperty("extraUserId")
    var extraUserId: Int? = null

    @JsonProperty("email")
    var email: String? = null

    @JsonProperty("jwtToken")
    var jwtToken: String = ""

    /**
     * Not stored: the users table has no column for these.
     */
    var premium: Boolean = false

    var premiumUntil: Date? = null
}
