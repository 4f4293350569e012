/*
 * Checks Utils.CheckNet against Robolectric's connectivity shadow. Before each test Wi-Fi and
 * mobile are registered as disconnected, then each test chooses the active network. A connected
 * active Wi-Fi network is expected to count as online. No active network, or a connected ethernet
 * network alone, is expected to count as offline.
 */
package belnevik.magic.girltouch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private Context context;
    private ShadowConnectivityManager network;

    @Before
    public void noNetworks() {
        context = RuntimeEnvironment.getApplication();
        network = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With both types registered as disconnected, a test sees only the networks it turns on
        // itself.
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, false));
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, false));
    }

    private NetworkInfo info(int type, boolean connected) {
        // Detailed state and state both follow the connected flag; the two extra arguments are
        // subtype 0 and available true.
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void wifiConnectedIsOnline() {
        NetworkInfo wifi = info(ConnectivityManager.TYPE_WIFI, true);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        network.setActiveNetworkInfo(wifi);
        assertTrue(Utils.CheckNet(context));
    }

    @Test
    public void noActiveNetworkIsOffline() {
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, true));
        // Wi-Fi is connected in the per-type table, yet with no active network CheckNet is still
        // expected to be false.
        network.setActiveNetworkInfo(null);
        assertFalse(Utils.CheckNet(context));
    }

    @Test
    public void otherTransportAloneIsOffline() {
        NetworkInfo ethernet = info(ConnectivityManager.TYPE_ETHERNET, true);
        network.setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, ethernet);
        network.setActiveNetworkInfo(ethernet);
        assertFalse(Utils.CheckNet(context));
    }
}
