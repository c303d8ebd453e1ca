// Stand-in for NetworkUtils (com.pddstudio.networkutils): a singleton that reports the phone's current IP address,
// read from java.net.NetworkInterface.
package com.pddstudio.networkutils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetworkUtils {
    private static NetworkUtils instance;

    private NetworkUtils() {
    }

    /** The addresses come from the network interfaces, so the context is not kept. */
    public static void initSingleton(Context context) {
        if (instance == null) instance = new NetworkUtils();
    }

    public static NetworkUtils get() {
        if (instance == null) throw new IllegalStateException("NetworkUtils.initSingleton(context) was not called");
        return instance;
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback; an IPv6 address if there is no IPv4 one;
     * null when the phone has no such address.
     */
    public String getCurrentIpAddress() {
        String ipv6 = null;
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) continue;
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) continue;
                    if (address instanceof Inet4Address) return address.getHostAddress();
                    if (ipv6 == null) {
                        String text = address.getHostAddress();
                        int zone = text.indexOf('%');
                        ipv6 = zone < 0 ? text : text.substring(0, zone);
                    }
                }
            }
        } catch (SocketException e) {
            return null;
        }
        return ipv6;
    }
}
