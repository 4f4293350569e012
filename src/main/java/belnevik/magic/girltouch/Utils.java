/*
 * CheckNet returns true only when an active network is connected or connecting and the Wi-Fi or
 * mobile network is connected or connecting too.
 */
package belnevik.magic.girltouch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
    public static Boolean CheckNet(Context pContext) {
        ConnectivityManager cm = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            // Either can be null on devices without that radio.
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // For example, an active network of another type, with both Wi-Fi and mobile idle or
            // absent, gives false.
            if ((mobile == null || !mobile.isConnectedOrConnecting()) && (wifi == null || !wifi.isConnectedOrConnecting())) {
                return false;
            }
            return true;
        }
        return false;
    }
}
