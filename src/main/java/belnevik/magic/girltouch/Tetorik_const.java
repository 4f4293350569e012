/*
 * Static settings shared across the app: the AdMob on/off flag, the package name sent to the ad
 * endpoint, and several URL and id strings.
 */
package belnevik.magic.girltouch;

public class Tetorik_const {
    /**
     * Not final; when false, the activities skip interstitial and banner setup.
     */
    public static boolean isActive_adMob = true;
    public static String APP_PACKAGE = "belnevik.magic.girltouch";
    public static String PRIVACY_POLICY2 = "http://privacy.example/2017/08/privacy-policy.html";
    public static String FB_BANNER_PUB_ID = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String FB_INTRESTITIAL_AD_PUB_ID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String FB_NATIVE_PUB_ID = "YOUR_FB_NATIVE_PLACEMENT_ID";
}
