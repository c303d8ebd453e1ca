/*
 * Retrofit call adapter that wraps each Call in a SimpleCall sharing one error helper.
 */
package eu.belrodex.client.data.retrofit.customCall

import eu.belrodex.client.helpers.IErrorHelper

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

class SimpleCallAdapter<R>(private val responseType: Type, private val errorHelper: IErrorHelper) : CallAdapter<R, Any> {

    override fun responseType(): Type {
        // The body type Retrofit converts, taken by the factory from SimpleCall's type argument.
        return responseType
    }

    override fun adapt(call: Call<R>): Any {
        return SimpleCall(call, errorHelper)
    }
}
