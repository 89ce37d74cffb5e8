package com.drabetro.ctmediacloud.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's network address.
 */
public class NetworkUtil {

    /** The first non-loopback IPv4 address of the device, or "" when there is none. */
    public static String getLocalIpAddress() {
        try {
            // Collections.list throws on a null enumeration, and the catch then returns "".
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    // IPv6 addresses are skipped. When several IPv4 addresses qualify, interface
                    // order decides which one is returned.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Errors such as SocketException are printed and end in "", the same as having no
            // address.
            e.printStackTrace();
        }
        return "";
    }
}
