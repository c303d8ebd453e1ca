/*
 * Describes one networked device as the JSON reports it: readings, relay flags, error texts, its
 * type and the version of its sketch. Jackson fills it through the empty constructor and the
 * mutable properties. The sketch version is compared with a per-type expected version from
 * GlobalVariables, and the result feeds the HTML diagnostic text. Type checks ignore case and
 * treat "TH&Relay" as both a TH and a relay node. A null type matches no type.
 */
package eu.belrodex.client.data.pojos.database

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize

import eu.belrodex.client.App
import eu.belrodex.client.GlobalVariables
import eu.belrodex.client.R
import eu.belrodex.client.data.retrofit.CustomJsonDateDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanDeserializer
import eu.belrodex.client.data.retrofit.custom.NumericBooleanSerializer

import java.io.Serializable
import java.util.Date

/**
 * Implements java.io.Serializable, so whole instances can be written with Java serialization.
 */
class Node @JsonCreator constructor() : Serializable {
    var celsius: Float = 0.toFloat()
    @JsonDeserialize(using = CustomJsonDateDeserializer::class)
    var date: Date? = null
    @JsonDeserialize(using = NumericBooleanDeserializer::class)
    @JsonSerialize(using = NumericBooleanSerializer::class)
    var error: Boolean = false
    @JsonProperty("error_message")
    var errorMessage: String? = null
    var fahrenheit: Float = 0.toFloat()
    var humidity: Float = 0.toFloat()
    var localId: Int? = null
    var mac: String? = null
    @JsonDeserialize(using = NumericBooleanDeserializer::class)
    @JsonSerialize(using = NumericBooleanSerializer::class)
    var master: Boolean = false
    var name: String? = null
    @JsonProperty("relay_error")
    var relayError: String? = null
    @JsonProperty("relay_high")
    @JsonDeserialize(using = NumericBooleanDeserializer::class)
    @JsonSerialize(using = NumericBooleanSerializer::class)
    var relayHigh: Boolean = false
    @JsonProperty("relay_high_level")
    @JsonDeserialize(using = NumericBooleanDeserializer::class)
    @JsonSerialize(using = NumericBooleanSerializer::class)
    var relayHighLevel: Boolean = false
    @JsonProperty("th_error")
    var thError: String? = null
    var type: String? = null
    var version: Int = 0
    @JsonProperty("wifi_ssi")
    var wifiSsi: Int = 0
    var url: String = ""

    @JsonIgnore
    fun createDiagnosticMessage(): String {
        var message = "<p>" + App.instance.getString(R.string.status) +
            if (error) errorMessage else App.instance.getString(R.string.ok)
        message += "</p>"

        // compare valid sketch
        if (hasAWrongSketchVersion()) {
            // Picks the expected version with the same case-insensitive type match that
            // hasAWrongSketchVersion uses.
            val sketchCurrentVersion = if (type?.toUpperCase() == TYPE_RELAY.toUpperCase()) {
                GlobalVariables.SKETCH_RELAY_CURRENT_VERSION
            } else if (type?.toUpperCase() == TYPE_TH.toUpperCase()) {
                GlobalVariables.SKETCH_TH_CURRENT_VERSION
            } else if (type?.toUpperCase() == TYPE_TH_RELAY.toUpperCase()) {
                GlobalVariables.SKETCH_TH_RELAY_CURRENT_VERSION
            } else {
                0
            }
            // The first format argument is the node's installed version and the second is the
            // expected one.
            message += "<p>" + App.instance.getString(R.string.the_sketch_isoutdated, version.toString() + "", sketchCurrentVersion.toString() + "") + "</p>"
        }

        return message
    }

    /**
     * Check if the sketch version of the current node differs from the current one for its type.
     */
    fun hasAWrongSketchVersion(): Boolean {
        // For example, type "th&relay" with version 3 matches only the third branch after
        // uppercasing, so the result is true unless SKETCH_TH_RELAY_CURRENT_VERSION is 3. A null
        // or unknown type always gives false.
        if (type?.toUpperCase() == TYPE_RELAY.toUpperCase() && version != GlobalVariables.SKETCH_RELAY_CURRENT_VERSION) {
            return true
        } else if (type?.toUpperCase() == TYPE_TH.toUpperCase() && version != GlobalVariables.SKETCH_TH_CURRENT_VERSION) {
            return true
        } else if (type?.toUpperCase() == TYPE_TH_RELAY.toUpperCase() && version != GlobalVariables.SKETCH_TH_RELAY_CURRENT_VERSION) {
            return true
        }
        return false
    }

    @JsonIgnore
    fun isThNode(): Boolean {
        // The nullable equals with ignoreCase returns false for a null type. @JsonIgnore keeps
        // these is-prefixed methods from being picked up as JSON properties.
        return type.equals(TYPE_TH, true) || type.equals(TYPE_TH_RELAY, true)
    }

    @JsonIgnore
    fun isRelayNode(): Boolean {
        return type.equals(TYPE_RELAY, true) || type.equals(TYPE_TH_RELAY, true)
    }

    @JsonIgnore
    fun renderStateAsString(): String {
        var state: String
        if (relayHighLevel) {
            if (relayHigh) {
                state = App.instance.getString(R.string.relay_on)
            } else {
                state = App.instance.getString(R.string.relay_off)
            }
        } else {
            if (!relayHigh) {
                state = App.instance.getString(R.string.relay_on)
            } else {
                state = App.instance.getString(R.string.relay_off)
            }
        }
        return state
    }

    companion object {

        private val TAG = "Node"

        /**
         * These type names are compared with the type field without regard to case.
         */
        const val TYPE_RELAY = "Relay"
        const val TYPE_TH = "TH"
        const val TYPE_TH_RELAY = "TH&Relay"
    }
}
