/*
 * Declares the suspend Retrofit endpoints of a WordPress REST API, mostly under the r_smth/v3
 * namespace. They cover login and token handling, reading and updating thermostat state, feedback,
 * newsletter membership, account deletion, uploads of historic data and nodes, push-notification
 * registration and purchase registration. Each call suspends until the reply arrives, and a
 * declared return type is built from the response body by the converter of the Retrofit instance
 * that creates this interface. Because every fixed path starts with a slash, it resolves from the
 * host root of the base URL and ignores any path the base URL has. A non-2xx status comes back to
 * the caller as an HttpException instead of a value.
 */
package eu.belrodex.client.data.retrofit

import eu.belrodex.client.data.pojos.database.HistoricTemperature
import eu.belrodex.client.data.pojos.database.HistoricWorkingTime
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.User
import eu.belrodex.client.data.pojos.transporter.AlarmNotIncresingTransporter
import eu.belrodex.client.data.pojos.transporter.AutoModeTransporter
import eu.belrodex.client.data.pojos.transporter.BoostModeTransporter
import eu.belrodex.client.data.pojos.transporter.CompleteThermostatTransporter
import eu.belrodex.client.data.pojos.transporter.DesiredTempTransporter
import eu.belrodex.client.data.pojos.transporter.ExchangeTokenTransporter
import eu.belrodex.client.data.pojos.transporter.FCMRegisterTransporter
import eu.belrodex.client.data.pojos.transporter.HeatingTransporter
import eu.belrodex.client.data.pojos.transporter.LoginTransporter
import eu.belrodex.client.data.pojos.transporter.NewsletterRegistrationTransporter
import eu.belrodex.client.data.pojos.transporter.PageTransporter
import eu.belrodex.client.data.pojos.transporter.PremiumTransporter
import eu.belrodex.client.data.pojos.transporter.ProgramsRawTransporter
import eu.belrodex.client.data.pojos.transporter.StandardTokenTransporter
import eu.belrodex.client.data.pojos.transporter.SystemOnTransporter
import eu.belrodex.client.data.pojos.transporter.UpdateFCMTokenTransporter
import eu.belrodex.client.data.pojos.transporter.UpdateProgramsTransporter
import eu.belrodex.client.data.pojos.transporter.UpdateSettingsTransporter
import org.solovyev.android.checkout.Purchase
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface ApiServiceWP {

    @POST("/wp-json/r_smth/v3/login/login")
    suspend fun login(@Body loginTransporter: LoginTransporter): User

    @GET("/wp-json/r_smth/v3/login/refreshJWT")
    suspend fun refreshJWT():StandardTokenTransporter

    @POST("/wp-json/r_smth/v3/login/exchangeStandardToken")
    suspend fun exchangeStandardToken(@Body token: ExchangeTokenTransporter): ExchangeTokenTransporter

    @GET("/wp-json/r_smth/v3/login/createStandardToken")
    suspend fun createStandardToken(): StandardTokenTransporter

    @GET("/wp-json/r_smth/v3/login/getUser")
    suspend fun getUser(): User

    @GET("/wp-json/r_smth/v3/thermostat/getProgramsRaw")
    suspend fun programsRawT(): ProgramsRawTransporter

    /**
     * This and the other functions without a return type get Unit, so the response body is dropped
     * and only an HttpException on a non-2xx status signals failure.
     */
    @PUT("/wp-json/r_smth/v3/thermostat/updateSystemOn")
    suspend fun updateSystemOn(@Body transporter: SystemOnTransporter)

    @PUT("/wp-json/r_smth/v3/thermostat/updateSettings")
    suspend fun updateSettingsInWP(@Body transporter: UpdateSettingsTransporter)

    @PUT("/wp-json/r_smth/v3/thermostat/updateProgramsRaw")
    suspend fun updateProgramsRawInWP(@Body transporter: UpdateProgramsTransporter)

    @PUT("/wp-json/r_smth/v3/thermostat/updateHeating")
    suspend fun updateHeating(@Body transporter: HeatingTransporter)

    @PUT("/wp-json/r_smth/v3/thermostat/updateDesiredTemp")
    suspend fun updateDesiredTemp(@Body transporter: DesiredTempTransporter)

    @PUT("/wp-json/r_smth/v3/thermostat/updateAutoMode")
    suspend fun updateAutoMode(@Body transporter: AutoModeTransporter)

    @PUT("/wp-json/r_smth/v3/thermostat/updateBoostMode")
    suspend fun updateBoostMode(@Body transporter: BoostModeTransporter)

    @PUT("/wp-json/r_smth/v3/thermostat/updateAlarmTemperatureNotIncreasing")
    suspend fun updateAlarmTemperatureNotIncreasing(@Body transporter: AlarmNotIncresingTransporter)

    @GET("/wp-json/r_smth/v3/thermostat/getCompleteThermostat")
    suspend fun downloadCompleteThermostat(): CompleteThermostatTransporter

    /**
     * The body has the same type that downloadCompleteThermostat returns, so a downloaded
     * thermostat can be sent back as a replacement without conversion.
     */
    @POST("/wp-json/r_smth/v3/thermostat/replaceCompleteThermostat")
    suspend fun replaceCompleteThermostat(@Body transporter: CompleteThermostatTransporter)

    /**
     * Form-encoded, so the two fields go out as an application/x-www-form-urlencoded body instead
     * of JSON.
     */
    @FormUrlEncoded
    @POST("/wp-json/r_smth/v3/feedback/feedback")
    suspend fun feedback(@Field("message") message: String, @Field("email") email: String)

    @POST("/wp-json/r_smth/v3/subscriptions/addToSubscriptionList")
    suspend fun addToSubscriptionList(@Body transporter: NewsletterRegistrationTransporter)

    /**
     * The reply body is converted straight to Boolean, so the server must answer with a bare JSON
     * true or false.
     */
    @POST("/wp-json/r_smth/v3/subscriptions/isInSubscriptionList")
    suspend fun isUserInNewsletter(@Body transporter: NewsletterRegistrationTransporter):Boolean

    @DELETE("/wp-json/r_smth/v3/login/deleteAccount")
    suspend fun deleteAccount()

    /**
     * The whole list goes out as one JSON array in a single request, and an empty list still sends
     * an empty array.
     */
    @POST("/wp-json/r_smth/v3/historicalTemps/saveHistoricalTemps")
    suspend fun saveHistoricalTemps(@Body body: List<HistoricTemperature>)

    @POST("/wp-json/r_smth/v3/historicalTemps/saveHistoricalWorkingTimes")
    suspend fun saveHistoricalWorkingTimes(@Body body: List<HistoricWorkingTime>)

    @PUT("/wp-json/r_smth/v3/notifications/updateFCMToken")
    suspend fun updateFCMToken(@Body transporter: UpdateFCMTokenTransporter)

    @POST("/wp-json/r_smth/v3/notifications/registerForNotifications")
    suspend fun registerForNotifications(@Body transporter: FCMRegisterTransporter)

    @POST("/wp-json/r_smth/v3/notifications/unregisterForNotifications")
    suspend fun unregisterForNotifications(@Body transporter: FCMRegisterTransporter)

    @POST("/wp-json/r_smth/v3/nodes/updateNodes")
    suspend fun updateNodes(@Body node: List<Node>)

    /**
     * Purchase objects from the checkout library are serialized by the converter like any other
     * body, and the reply is read as a PremiumTransporter.
     */
    @POST("/wp-json/r_smth/v3/premium/registerPurchase")
    suspend fun registerPurchase(@Body purchases: List<Purchase>): PremiumTransporter

    /**
     * Uses the core WordPress pages route instead of the r_smth namespace and always asks for the
     * same fixed page id.
     */
    @GET("/wp-json/wp/v2/pages/2")
    suspend fun getPrivacyPolicy(): PageTransporter

    @GET
    suspend fun getUrl(@Url url: String): PageTransporter
}
