/*
 * Drives Details_Activity under Robolectric the way the grid opens it, with a cell position and a
 * level in the intent. The tests check which image it shows, how taps on the two cover panels or
 * their count labels uncover it and mark it in Utility.openimageList, and when ads load and show.
 * The activity's counters and the opened flags are static, so each test starts from
 * AppState.reset.
 */
package belnevik.magic.girltouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    @Before
    public void resetApp() {
        AppState.reset();
    }

    /** Opens a cell the way the grid does. */
    private Details_Activity open(int pos, int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Details_Activity.class);
        intent.putExtra("pos", pos);
        intent.putExtra("level", level);
        return Robolectric.buildActivity(Details_Activity.class, intent).setup().get();
    }

    private void tap(Details_Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    private int visibility(Details_Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheLevelsImage() {
        // Each row is position, level and the expected imageList index, which is position plus
        // nine times level: position 3 on level 2 gives 3 + 18 = 21.
        int[][] cases = {{3, 0, 3}, {3, 1, 12}, {3, 2, 21}};
        for (int[] c : cases) {
            ImageView image = open(c[0], c[1]).findViewById(R.id.main);
            assertEquals(Utility.imageList[c[2]], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void panelTapsUncoverAndOpenTheImage() {
        Details_Activity activity = open(2, 1);
        int top = Details_Activity.top;
        int bottom = Details_Activity.bottom;
        // top and bottom are static tap counts the activity sets when it opens; the test only
        // knows their ranges, so it reads them back.
        assertTrue(top >= 15 && top <= 18);
        assertTrue(bottom >= 18 && bottom <= 23);
        assertEquals(Integer.toString(top), ((TextView) activity.findViewById(R.id.txtTop)).getText().toString());

        // Position 2 on level 1 is image 11. The label counts down one per tap, so top - 1 taps
        // leave 1 and keep the panel showing.
        tap(activity, R.id.viewTop, top - 1);
        assertEquals("1", ((TextView) activity.findViewById(R.id.txtTop)).getText().toString());
        assertEquals(View.VISIBLE, visibility(activity, R.id.viewTop));
        tap(activity, R.id.viewTop, 1);
        assertEquals(View.GONE, visibility(activity, R.id.viewTop));
        // One uncovered panel does not open the image; it opens only once both are gone.
        assertEquals(0, (int) Utility.openimageList[11]);

        tap(activity, R.id.viewBottom, bottom);
        assertEquals(View.GONE, visibility(activity, R.id.viewBottom));
        assertEquals(1, (int) Utility.openimageList[11]);
    }

    @Test
    public void labelTapsUncoverAndOpenTheImage() {
        Details_Activity activity = open(0, 0);
        tap(activity, R.id.txtTop, Details_Activity.top);
        tap(activity, R.id.txtBottom, Details_Activity.bottom);

        assertEquals(View.GONE, visibility(activity, R.id.viewTop));
        assertEquals(View.GONE, visibility(activity, R.id.viewBottom));
        assertEquals(1, (int) Utility.openimageList[0]);
    }

    @Test
    public void openedImageShowsUncovered() {
        Utility.openimageList[20] = 1;
        Details_Activity activity = open(2, 2);

        assertEquals(View.GONE, visibility(activity, R.id.viewTop));
        assertEquals(View.GONE, visibility(activity, R.id.viewBottom));
    }

    @Test
    public void adsLoadAndTheInterstitialShowsFromTapSixteen() {
        Details_Activity activity = open(0, 0);
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());

        // With ads on, the banner loads at once and 8 taps give one StartAppAd log. After 15 taps
        // the count is 15, and the 16th tap shows the interstitial, after which the count is 0.
        tap(activity, R.id.viewBottom, 8);
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
        tap(activity, R.id.viewBottom, 7);
        assertEquals(15, Details_Activity.ad_count);
        tap(activity, R.id.viewTop, 1);
        assertEquals(0, Details_Activity.ad_count);
    }

    @Test
    public void withoutAnInterstitialTheCountJumpsBackToSeven() {
        // With no interstitial, label taps still count. After 22 taps one more sets the count to 7
        // instead of 0, the next gives a second StartAppAd log, and back resets the count.
        Tetorik_const.isActive_adMob = false;
        Details_Activity activity = open(0, 0);

        tap(activity, R.id.txtBottom, 17);
        tap(activity, R.id.txtTop, 5);
        assertEquals(22, Details_Activity.ad_count);
        tap(activity, R.id.txtTop, 1);
        assertEquals(7, Details_Activity.ad_count);
        tap(activity, R.id.txtTop, 1);
        assertEquals(2, ShadowLog.getLogsForTag("StartAppAd").size());

        activity.onBackPressed();
        assertEquals(0, Details_Activity.ad_count);
    }
}
