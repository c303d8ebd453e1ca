/*
 * Wraps an exception and chooses a string resource for a user-facing message, which defaults to
 * the unknown-error text. The exception constructor checks the cause in order. An HTTP error whose
 * body equals one of two exact JSON strings, a socket error, a padding error, or one exact message
 * string each select a specific resource.
 */
package eu.belrodex.client.custom_exceptions

import eu.belrodex.client.R
import java.net.SocketException
import java.net.SocketTimeoutException
import javax.crypto.BadPaddingException
import retrofit2.HttpException

class CustomException : Exception {
    /**
     * Holds a resource id, not text, and keeps this default when no case matches.
     */
    var userFriendlyMessage = R.string.unknown_error_message  //default
    val exception: Exception

    /**
     * The message-only form keeps the default message and wraps a plain Exception, so exception is
     * always set.
     */
    constructor(message: String) : super(message) {
        exception = Exception(message)
    }

    constructor(exception: Exception) : super(exception.message) {
        this.exception = exception

        if (exception is HttpException) {
            // Reads the error body into a string once. The result is null when there is no
            // response or body, and null matches neither comparison.
            val responseBody = exception.response()?.errorBody()?.string()

            // Matching uses exact string equality, so a body with other field order or spacing
            // keeps the default message.
            if (responseBody == "{\"code\":\"Token not found. Is this a very old QR Code? QR Codes expire after some minutes.\",\"message\":\"\",\"data\":null}") {
                userFriendlyMessage = R.string.error_invalid_qr_code
            }
            if (responseBody == "{\"code\":\"This QR code is expired, please try again with a new one\",\"message\":\"\",\"data\":null}") {
                userFriendlyMessage = R.string.error_invalid_qr_code
            }
        } else if (exception is SocketTimeoutException ||
            exception is SocketException
        ) {
            userFriendlyMessage = R.string.network_error
        } else if (exception is BadPaddingException) {
            userFriendlyMessage = R.string.error_invalid_qr_code
        } else if (exception.message.equals("{\"code\":\"jwt_auth_invalid_token\",\"message\":\"Wrong number of segments\",\"data\":{\"status\":403}}")) {
            userFriendlyMessage = R.string.login_failed
        }
    }

    /**
     * Tests the wrapped cause, not this object, against the same socket types that select
     * network_error.
     */
    fun isNetworkException(): Boolean {
        return exception is SocketTimeoutException || exception is SocketException
    }
}
