package eu.belrodex.client.helpers

import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.retrofit.RestClientNodes
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fields are injected during construction, so App.instance must exist before a RelayHelper is
 * created.
 */
class RelayHelper : IRelayHelper {

	companion object {
		private val TAG = RelayHelper::class.java.getSimpleName()
	}

	@Inject
	lateinit var restClientNodes: RestClientNodes

	@Inject
	lateinit var errorHelper: IErrorHelper

	init {
		// DI
		App.instance.appComponent.inject(this)
	}

	/**
	 * Request the status of the relay.
	 * Method is synchronous, should not be called on main thread
	 */
	override suspend fun getRelayStatusSync(node: Node): Node = withContext(Dispatchers.IO) {
		// The passed node is updated in place and is also the returned result.
		try {
			val url = node.url + "/"

			//reset node in case it is was in error
			resetNodeError(node)

			// Run request
			val response = restClientNodes.apiService.getNode(url).execute()
			if (response.isSuccessful) {

				// A successful response with no body leaves the relay fields as they were and the
				// node error-free.
				response.body()?.let {
					//set relay value
					node.relayHigh = it.relayHigh
					node.relayError = it.relayError
					node.relayHighLevel = it.relayHighLevel
				}

			} else {
				node.error = true
				node.errorMessage = errorHelper.getErrorFromResponseAsString(response)
			}

		} catch (e: Exception) {
			node.error = true
			// The exception message may be null, leaving errorMessage null even though error is
			// true.
			node.errorMessage = e.message
		}

		return@withContext node
	}

	private fun resetNodeError(node: Node) {
		node.error = false
		node.errorMessage = null
	}

	/**
	 * Activates (switch on or off) changes the state of the relay.
	 * Method is synchronous, should not be called on main thread
	 */
	override suspend fun activateRelaySync(node: Node, relayHigh: Boolean): Node = withContext(Dispatchers.IO) {
		try {
			// Path suffix "H" requests relay high, "L" requests low.
			val stateUrl = if (relayHigh) "H" else "L"
			val url = node.url + "/" + stateUrl

			resetNodeError(node)
			val response = restClientNodes.apiService.getNode(url).execute()
			if (response.isSuccessful) {
				response.body()?.let {
					node.relayHigh = it.relayHigh
					node.relayError = it.relayError
					node.relayHighLevel = it.relayHighLevel
				}

			} else {
				node.error = true
				node.errorMessage = errorHelper.getErrorFromResponseAsString(response)
			}

		} catch (e: Exception) {
			node.error = true
			node.errorMessage = e.message
		}

		return@withContext node
	}

}
