/*
 * Contract for turning failed Retrofit responses into an Exception or raw error text.
 */
package eu.belrodex.client.helpers

import okhttp3.ResponseBody
import retrofit2.Response

interface IErrorHelper {

    fun getErrorFromResponse(errorResponse: ResponseBody?): Exception

    fun getErrorFromResponseAsString(response: Response<*>): String
}
