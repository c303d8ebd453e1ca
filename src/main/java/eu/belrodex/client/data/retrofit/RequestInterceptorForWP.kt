/*
 * An OkHttp interceptor that adds a JSON Accept header, a fixed User-Agent, a debug query
 * parameter in debug builds and a Bearer JWT when one is stored, then inspects the reply. A 2xx
 * reply posts EventNetworkOperationSucess on the default EventBus. A 401 or 403 clears the local
 * session in a background coroutine and posts EventUserLoggedOutPerForce. The response is returned
 * unchanged in every case, so callers still see the error status.
 */
package eu.belrodex.client.data.retrofit

import androidx.work.WorkManager
import eu.belrodex.client.GlobalVariables
import eu.belrodex.client.data.pojos.events.EventNetworkOperationSucess
import eu.belrodex.client.data.pojos.events.EventUserLoggedOutPerForce
import eu.belrodex.client.data.room.AppDatabase
import eu.belrodex.client.helpers.IPreferencesHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

class RequestInterceptorForWP(val preferencesHelper: IPreferencesHelper, val db: AppDatabase): Interceptor
{
    private val TAG:String = javaClass.simpleName

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(addHeadersAndParameters(request))
        if (response.isSuccessful)
        {
            EventBus.getDefault().post(EventNetworkOperationSucess())
        }
        else
        {
            checkIfAuthenticationError(response)
        }
        return response
    }

    private fun checkIfAuthenticationError(response: Response)
    {
        // Only these two codes end the session, so a 500, for example, leaves the user logged in.
        // The cleanup is fire-and-forget, so the caller can receive the 401 before the JWT is
        // actually deleted.
        if (response.code == 401 || response.code == 403)
        {
            // log the user out in the background
            GlobalScope.launch(Dispatchers.IO)
            {
                db.usersDao().deleteAll()
                preferencesHelper.deleteJWT()
                val workManager = WorkManager.getInstance()
                workManager.cancelAllWork()
                EventBus.getDefault().post(EventUserLoggedOutPerForce())
            }
        }
    }
    private fun addHeadersAndParameters(original: Request): Request
    {
        val url: HttpUrl
        // possible debug data
        if (GlobalVariables.DEBUG)
        {
            url = original.url.newBuilder()
                    .addQueryParameter("XDEBUG_SESSION_START", "xdebug").build()
        }
        else
        {
            url = original.url
        }

        // Request customization: add request headers
        val requestBuilder = original.newBuilder().url(url)
        requestBuilder.addHeader("Accept", "application/json")
        requestBuilder.addHeader("User-Agent", "supercalifragilistico")
        // add the user JWT if exists
        val jwt = preferencesHelper.getJWT()
        // A stored empty string counts as no token, so no Authorization header is sent for it.
        if (jwt != null && jwt.isNotEmpty())
        {
            requestBuilder.addHeader("Authorization", "Bearer " + jwt)
        }
        return requestBuilder.method(original.method, original.body).build()
    }

}
