/*
 * Fetches one Node from whatever URL the caller passes, returned as a Retrofit Call.
 */
package eu.belrodex.client.data.retrofit

import eu.belrodex.client.data.pojos.database.Node
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface ApiServiceNodes {
    @GET
    fun getNode(@Url url: String): Call<Node>
}
