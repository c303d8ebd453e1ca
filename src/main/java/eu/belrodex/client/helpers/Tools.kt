/*
 * Stateless helpers shared across the client: they read device and build facts (name, IPv4
 * addresses, app version, test status), bridge Android API levels for HTML parsing and service
 * start, convert temperatures and text forms, and pick nodes out of lists. Nothing is cached, so
 * each call reads the platform or its arguments afresh and callers may use them in any order.
 */
package eu.belrodex.client.helpers

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import eu.belrodex.client.App
import eu.belrodex.client.GlobalVariables
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.thermostat.ThermostatService
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.StringTokenizer

object Tools {
	private val TAG = Tools::class.java.javaClass.getName()

	/**
	 * Checks if current orientation is landscape.
	 */
	fun isInLandascapeMode(resources: Resources): Boolean {
		val orientation = resources.configuration.orientation
		return orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT && orientation != ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
	}

	/**
	 * Builds the name from manufacturer and model, keeps 19 characters when it is longer than 20,
	 * turns spaces into hyphens, then trims characters with codes up to 32 from both ends; e.g.
	 * "samsung" with "SM-G998B" gives "Samsung-SM-G998B".
	 */
	val deviceName: String
		get() {
			val manufacturer = Build.MANUFACTURER
			val model = Build.MODEL

			var deviceName = if (model.startsWith(manufacturer)) {
				capitalize(model)
			} else {
				capitalize(manufacturer) + " " + model
			}
			if (deviceName.length > 20) {
				deviceName = deviceName.substring(0, 19)
			}

			deviceName = deviceName.replace(" ".toRegex(), "-")

			// trim special char at the end
			var st = 0
			var et = deviceName.length - 1
			var ischar: Boolean
			var next_char = false
			// First advances st past leading control characters; once a visible one is found,
			// next_char flips and et walks back over trailing ones. If every character is 32 or
			// below, st passes et and the name comes out empty.
			while (st <= et) {
				val index = if (next_char) et else st
				ischar = deviceName[index].toInt() <= 32
				if (!next_char)
					if (!ischar)
						next_char = true
					else
						st++
				else
					if (ischar)
						et--
					else
						break
			}
			deviceName = deviceName.subSequence(st, et + 1).toString()

			return deviceName
		}

	fun fromHtml(html: String): Spanned {
		val result: Spanned
		// From API 24 the flagged overload is used, because the one-argument form is deprecated
		// there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
		} else {
			@Suppress("DEPRECATION")
			result = Html.fromHtml(html)
		}
		return result
	}

	/**
	 * A Date only wraps epoch milliseconds, so the value is the same in every time zone; the zone
	 * matters only when it is formatted.
	 */
	fun getUTCDate(): Date {
		//TODO:validate returned UTC time
		return Date(System.currentTimeMillis())
	}


	fun getIPAddress(): List<String> {
		// When set (e.g. "127.0.0.1"), the node scan walks that loopback /24 instead of the phone's networks.
		System.getProperty("thermostat.scan.address")?.let { return listOf(it) }
		val ips: MutableList<String> = ArrayList()
		try {
			val intfs = NetworkInterface.getNetworkInterfaces()
			while (intfs.hasMoreElements()) {
				val intf = intfs.nextElement()

				// Loopback addresses are skipped, and so is any address whose text contains a
				// colon, which is treated as IPv6. If enumeration throws, the error is logged and
				// whatever was gathered so far is returned, possibly nothing.
				for (addr in Collections.list<InetAddress>(intf.inetAddresses)) {
					if (!addr.isLoopbackAddress) {
						val sAddr = addr.hostAddress
						val isIPv4 = sAddr.indexOf(':') < 0
						if (isIPv4) {
							ips.add(sAddr)
						}
					}
				}
			}
		} catch (e: Exception) {
			Rlog.e(TAG, e)
		}

		return ips
	}

	fun capitalize(s: String?): String {
		// Null and empty input both yield an empty string; only the first character changes, e.g.
		// "samsung" becomes "Samsung".
		if (s == null || s.length == 0) {
			return ""
		}
		val first = s[0]
		return if (Character.isUpperCase(first)) {
			s
		} else {
			Character.toUpperCase(first) + s.substring(1)
		}
	}

	fun celsiusToFahrenheit(celsius: Float): Float {
		// E.g. 20 gives 68.
		return (1.8f * celsius) + 32
	}

	fun fahrenheitToCelsius(temp: Float): Float {
		// Rounds up, not to the nearest value: 70 gives about 21.1, then 22.
		val resultFloat = (temp - 32) / 1.8f
		return Math.ceil(resultFloat.toDouble()).toFloat()
	}

	fun formatNumberWith0(number: Int): String {
		val text = number.toString()
		// Pads only single-character text: 5 gives "05", 12 stays "12", and -5 stays "-5".
		return if (text.length == 1) "0$text" else text
	}

	fun getAppVersionName(context: Context): String {
		var version: String = ""
		try {
			val pInfo = context.packageManager.getPackageInfo(context.getPackageName(), 0)
			version = pInfo.versionName
		} catch (ex: PackageManager.NameNotFoundException) {
			ex.printStackTrace()
		}

		return version
	}

	/**
	 * Keeps the nodes that are TH nodes and not master, in input order; a null list yields an
	 * empty list.
	 */
	fun extractTHNodesWithoutMaster(nodes: List<Node>?): List<Node> {
		val nodesWithoutMaster  = mutableListOf<Node>()

		nodes?.let {
			nodes.forEach { node ->
				if (node.isThNode() && !node.master) {
					nodesWithoutMaster.add(node)
				}
			}
		}

		return nodesWithoutMaster
	}

	/**
	 * Returns the last relay node in the list, or a new default Node when none matches, so callers
	 * never get null.
	 */
	fun extractRelayNode(nodes: List<Node>): Node {
		var relayNode = Node()
		nodes.forEach { node ->
			if (node.isRelayNode()) {
				relayNode = node
			}
		}
		return relayNode
	}

	/**
	 * Returns the last node flagged master, whatever its type; a null or masterless list yields a
	 * new default Node.
	 */
	fun extractMasterThNode(nodes: List<Node>?): Node {
		var masterThNode = Node()
		nodes?.let {
			nodes.forEach { node ->
				if (node.master) {
					masterThNode = node
				}
			}

		}
		return masterThNode
	}

	fun isTestDevice(): Boolean {
		// A debug build counts as a test device without reading any settings.
		if (GlobalVariables.DEBUG) return true

		val testLabSetting = Settings.System.getString(App.instance.contentResolver, "firebase.test.lab")
		return "true".equals(testLabSetting, ignoreCase = true)
	}

	fun localeToString(l: Locale): String {
		return l.language + "," + l.country
	}

	fun stringToLocale(s: String): Locale {
		val tokenizer = StringTokenizer(s, ",")
		// Missing parts fall back to "en" and "EN": "fr,FR" round-trips, while "en," from a locale
		// without a country comes back with country EN.
		val language = if (tokenizer.hasMoreTokens()) tokenizer.nextElement().toString() else "en"
		val country = if (tokenizer.hasMoreTokens()) tokenizer.nextElement().toString() else "EN"
		return Locale(language, country)
	}

	/**
	 * Start foreground service
	 */
	fun startThermostatService(context: Context) {
		// From API 26 this start must go through startForegroundService, and the service must then
		// call startForeground within a few seconds.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			context.startForegroundService(Intent(context, ThermostatService::class.java))
		} else {
			context.startService(Intent(context, ThermostatService::class.java))
		}
	}

}
