package eu.belrodex.client.data.retrofit

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks the nodes for JSON, the only format ApiServiceNodes reads.
 */
class RequestInterceptorForNodes : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
