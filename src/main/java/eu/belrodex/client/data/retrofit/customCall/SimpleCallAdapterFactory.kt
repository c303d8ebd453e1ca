/*
 * Chooses SimpleCallAdapter for service methods whose return type is SimpleCall<T> and passes T as
 * the response type, while any other return type yields null so Retrofit tries its other
 * factories.
 */
package eu.belrodex.client.data.retrofit.customCall

import eu.belrodex.client.helpers.IErrorHelper

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.CallAdapter
import retrofit2.Retrofit

class SimpleCallAdapterFactory private constructor(val errorHelper: IErrorHelper) : CallAdapter.Factory() {
    override fun get(returnType: Type?, annotations: Array<out Annotation>?, retrofit: Retrofit?): CallAdapter<*, *>? {
        if (returnType == null) {
            return null
        }

        try {
            // A raw, non-generic return type fails the cast and lands in the catch below,
            // returning null.
            if ((returnType as ParameterizedType).rawType != SimpleCall::class.java) {
                return null
            }

            return SimpleCallAdapter<Any>(returnType.getActualTypeArguments()[0], errorHelper)
        } catch (e: ClassCastException) {
            return null
        }
    }

    companion object {

        @JvmStatic
        fun create(errorHelper: IErrorHelper): SimpleCallAdapterFactory {
            return SimpleCallAdapterFactory(errorHelper)
        }
    }
}
