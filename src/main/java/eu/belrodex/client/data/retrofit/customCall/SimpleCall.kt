package eu.belrodex.client.data.retrofit.customCall

import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.helpers.IErrorHelper

import java.io.IOException

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A null or unsuccessful response becomes the exception from errorHelper, thrown to the caller
 * (posted as an EventException for enqueue).
 */
class SimpleCall<R>(private val call: Call<R>, private val errorHelper: IErrorHelper) {

    @Throws(Exception::class)
    fun execute(): R? {
        // A successful response may still carry a null body.
        return bodyOrThrow(call.execute())
    }

    @Throws(IOException::class)
    fun execute(responseHandler: (R?)->Unit) {
        handleResponse(call.execute(), responseHandler)
    }

    /**
     * Disposing only stops the handler from running; the request itself still completes.
     */
    fun enqueue(responseHandler: (R?)->Unit): Subscription {
        val subscription = Subscription()
        call.enqueue(object : Callback<R> {
            override fun onResponse(call: Call<R>?, response: Response<R>?) {
                if (!subscription.isDisposed()) {
                    try {
                        handleResponse(response, responseHandler)
                    } catch (e: Exception) {
                        EventBus.getDefault().post(EventException(e))
                    }
                }
            }

            // After dispose both results and failures are dropped silently; otherwise the failure
            // is posted as an EventException, as background work reports its errors.
            override fun onFailure(call: Call<R>?,  t: Throwable) {
                if (!subscription.isDisposed()) {
                    EventBus.getDefault().post(EventException(t as? Exception ?: Exception(t)))
                }
            }
        })

        return subscription
    }

    private fun handleResponse(response: Response<R>?, handler: (R?) -> Unit) {
        if (response != null && response.isSuccessful) {
            handler(response.body())
        } else {
            throw errorHelper.getErrorFromResponse(response?.errorBody())
        }
    }

    @Throws(Exception::class)
    private fun bodyOrThrow(response: Response<R>?): R?
    {
        if (response == null || !response.isSuccessful())
        {
            throw errorHelper.getErrorFromResponse(response?.errorBody())
        }

        return response.body()
    }
}
