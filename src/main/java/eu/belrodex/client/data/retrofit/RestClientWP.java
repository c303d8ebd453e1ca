/*
 * Assembles the HTTP stack behind ApiServiceWP in the constructor. It builds an OkHttp client,
 * then a Retrofit instance that uses the shared Jackson mapper and SimpleCallAdapterFactory, and
 * from that the service proxy the getter returns.
 */
package eu.belrodex.client.data.retrofit;

import eu.belrodex.client.BuildConfig;
import eu.belrodex.client.GlobalVariables;
import eu.belrodex.client.data.retrofit.customCall.SimpleCallAdapterFactory;
import eu.belrodex.client.helpers.IErrorHelper;
import eu.belrodex.client.helpers.Rlog;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Builds the server API (ApiServiceWP). Every request goes through RequestInterceptorForWP
 * (headers, JWT, forced logout). The base URL is BuildConfig.SERVER_URL unless the system
 * property "thermostat.server.url" names another one.
 */
public class RestClientWP {

	private final ApiServiceWP apiServiceWP;

	public RestClientWP(RequestInterceptorForWP requestInterceptorForWP,
						MapperFactory mapperFactory,
						IErrorHelper errorHelper) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.addInterceptor(requestInterceptorForWP);
		if (GlobalVariables.DEBUG) {
			HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Rlog.INSTANCE.d("OkHttp WP", message));
			logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
			// Application interceptors run in the order they are added, so this logger sees each
			// request after the request interceptor has changed it. At BASIC level it writes only
			// the request and response lines, not headers.
			builder.addInterceptor(logging);
		}
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(System.getProperty("thermostat.server.url", BuildConfig.SERVER_URL))
				.addConverterFactory(JacksonConverterFactory.create(mapperFactory.getMapper()))
				.addCallAdapterFactory(SimpleCallAdapterFactory.create(errorHelper))
				.client(builder.build())
				.build();
		// The proxy is created once here, and every call to the getter returns this same instance.
		apiServiceWP = retrofit.create(ApiServiceWP.class);
	}

	public ApiServiceWP getApiServiceWP() {
		return apiServiceWP;
	}
}
