/*
 * On construction, builds the Retrofit client behind apiService for ApiServiceNodes. It uses
 * OkHttp with a 10-second connect timeout and a 15-second read timeout, always adds a
 * RequestInterceptorForNodes, and in debug builds adds a BASIC logger routed to Rlog. JSON is
 * converted with the injected mapper.
 */
package eu.belrodex.client.data.retrofit

import eu.belrodex.client.GlobalVariables
import eu.belrodex.client.helpers.Rlog
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

class RestClientNodes @Inject constructor( mapperFactory: MapperFactory) {
    private val TAG = javaClass.simpleName
    val apiService:ApiServiceNodes
    companion object {
        private val CONNECT_TIMEOUT_SECONDS: Long = 10
        private val READ_TIMEOUT_SECONDS: Long = 15
    }
    init {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        builder.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        builder.addInterceptor(RequestInterceptorForNodes())

        if (GlobalVariables.DEBUG)
        {
            val logging = HttpLoggingInterceptor (object: HttpLoggingInterceptor .Logger
            {
                override fun log(message: String) {
                    var messageMod = message
                    // BASIC logging starts request and response summary lines with --> or <--, so
                    // only those get the prefix that tells them apart from other clients' logs.
                    if (messageMod.startsWith("-->") || messageMod.startsWith("<--")) {
                        messageMod = "Retrofit Nodes $messageMod"
                    }
                    Rlog.d("OkHttp Nodes", messageMod)
                }
            })
            logging.level = HttpLoggingInterceptor.Level.BASIC
            builder.addInterceptor(logging)
        }
        val httpClient = builder.build()
        // This base URL is only a fallback, because getNode supplies its own URL through @Url and
        // an absolute one replaces it entirely.
        val retrofit = Retrofit.Builder()
                .baseUrl("https://www.home-climate.example")
                .addConverterFactory(JacksonConverterFactory.create(mapperFactory.mapper))
                .client(httpClient)
                .build()
        apiService = retrofit.create(ApiServiceNodes::class.java)
    }

}
