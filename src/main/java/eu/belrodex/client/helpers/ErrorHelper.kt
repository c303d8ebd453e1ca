/*
 * Turns a failed HTTP response body into an Exception or into raw error text for IErrorHelper
 * callers. getErrorFromResponse reads the body, logs it, and parses it as JSON into WPError with
 * the injected mapper. Any read or parse failure is only logged, and the caller gets a generic
 * exception instead.
 */
package eu.belrodex.client.helpers

import android.content.Context
import eu.belrodex.client.R
import eu.belrodex.client.custom_exceptions.CustomException
import eu.belrodex.client.data.pojos.transporter.WPError
import eu.belrodex.client.data.retrofit.MapperFactory
import okhttp3.ResponseBody
import retrofit2.Response

class ErrorHelper constructor(context: Context,
                                      val mapperFactory: MapperFactory
) :  IErrorHelper {
    private val TAG = "ErrorHelper"

    private val unknownError: String = context.getString(R.string.unknown_error_message)

    override fun getErrorFromResponse(errorResponse: ResponseBody?): Exception {
        // Fallback result when the body is null, empty, unreadable or cannot be parsed as a
        // WPError.
        var exception: Exception = Exception("Unknown error")

        try {
            errorResponse?.string()?.let { errorBody ->
                Rlog.e(TAG, Exception(errorBody))
                if (errorBody.isNotEmpty()) {
                    val errorObj = mapperFactory.mapper.readValue(errorBody, WPError::class.java)
                    // For example, code 401 and message "denied" give "Server Exception 401:
                    // denied".
                    exception = CustomException("Server Exception " + errorObj.code + ": " + errorObj.message)
                }
            }
        } catch (e: Exception) {
            Rlog.e(TAG, e)
        }

        return exception
    }

    override fun getErrorFromResponseAsString(response: Response<*>): String {
        try {
            // Returns the body text as it is, and an empty string when there is no error body or
            // reading it throws.
            if (null != response.errorBody()) {
                response.errorBody()?.string()?.let { errorBody ->
                    return errorBody
                }
            }
        } catch (e: Exception) {
            Rlog.e(TAG, e)
        }

        return ""
    }
}
