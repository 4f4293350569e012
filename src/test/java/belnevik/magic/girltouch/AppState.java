/*
 * Puts back every static field the tests depend on, since those fields outlive a single test: no
 * opened images, level 0, ad count 0, ads on and an empty exit list.
 */
package belnevik.magic.girltouch;

import java.util.ArrayList;
import java.util.Arrays;

/** Robolectric resets Android between tests, not the app's static fields: this does. */
class AppState {
    static void reset() {
        Arrays.fill(Utility.openimageList = new Integer[27], 0);
        Unlock_Activity.check_level_flag = false;
        Unlock_Activity.level = 0;
        Unlock_Activity.level_1 = Unlock_Activity.level_2 = Unlock_Activity.level_3 = false;
        Details_Activity.ad_count = 0;
        Tetorik_const.isActive_adMob = true;
        // With a non-empty package name the ad host replies with its app data; one test blanks it
        // to get a failed reply.
        Tetorik_const.APP_PACKAGE = "belnevik.magic.girltouch";
        MyLocalAdsService.AdData.arrAdDataExit = new ArrayList<>();
    }
}
