/*
 * Walks every network interface in the order the system lists them, skipping those that are down
 * or loopback, and returns the first IPv4 address found. IPv6 addresses are passed over.
 */
package helpers;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Network facts of the device sent with registration requests.
 */
public class NetworkHelper {

    /**
     * There are no instances; the only method is static.
     */
    private NetworkHelper() {
    }

    /**
     * The first IPv4 address of an active, non-loopback network interface of the device, as text
     * ("192.168.1.20"), or "0.0.0.0" when there is none.
     */
    public static String getIpAddress(Context context) {
        try {
            // getNetworkInterfaces can return null when the device has no interfaces, so this
            // check keeps Collections.list from getting null.
            if (NetworkInterface.getNetworkInterfaces() == null) {
                return "0.0.0.0";
            }
            // The interfaces are listed a second time here. With several active interfaces, the
            // address returned depends on the order the system lists them.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // No interfaces could be listed.
        }
        return "0.0.0.0";
    }
}
