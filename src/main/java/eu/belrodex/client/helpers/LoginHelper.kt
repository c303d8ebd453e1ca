/*
 * Logs the device in with its FCM token and stores the resulting session. requestNewJWTToken runs
 * on the IO dispatcher: it clears the old JWT, calls the WP login endpoint, then saves the
 * returned JWT to preferences and the returned user to the database.
 */
package eu.belrodex.client.helpers

import eu.belrodex.client.data.pojos.transporter.LoginTransporter
import eu.belrodex.client.data.retrofit.RestClientWP
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginHelper @Inject constructor(private val restClientWP: RestClientWP,
                                      val databaseHelper: IDatabaseHelper,
                                      val errorHelper: IErrorHelper,
                                      val preferencesHelper: IPreferencesHelper) {
    private val TAG = "LoginHelper"

    suspend fun requestNewJWTToken(fcmToken: String) {
            withContext(Dispatchers.IO) {

                        // Cleared first, so if login throws, no stale JWT remains and the
                        // exception reaches the caller.
                        preferencesHelper.deleteJWT()
                        val loginTransporter = LoginTransporter(fcmToken)
                        val apiService = restClientWP.apiServiceWP
                        val user = apiService.login(loginTransporter)
                        preferencesHelper.putJWT(user.jwtToken)
                        databaseHelper.saveUser(user)
            }
        }
}
