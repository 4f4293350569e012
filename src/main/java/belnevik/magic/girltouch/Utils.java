package belnevik.magic.girltouch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
    /**
     * Returns true only if the active network is connecting and Wi-Fi or mobile is connecting.
     * Other transports return false.
     */
    public static Boolean CheckNet(Context pContext) {
        ConnectivityManager cm = (ConnectivityManager) pContext.getSystemService("connectivity");
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            // Types 1 and 0 are TYPE_WIFI and TYPE_MOBILE; either can be null on devices without
            // that radio.
            NetworkInfo wifi = cm.getNetworkInfo(1);
            NetworkInfo mobile = cm.getNetworkInfo(0);
            if ((mobile == null || !mobile.isConnectedOrConnecting()) && (wifi == null || !wifi.isConnectedOrConnecting())) {
                return false;
            }
            return true;
        }
        return false;
    }
}
