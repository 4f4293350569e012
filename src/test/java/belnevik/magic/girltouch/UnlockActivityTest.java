/*
 * Starts the app through the package manager's launch intent, which resolves to Unlock_Activity.
 * The tests check its nine-cell level grid, the "Unlock_Activity" preferences and how completing a
 * level moves play on. Progress lives both in the static Utility.openimageList and in the
 * preferences, with the list stored as Arrays.toString text and the level under "level". Tests
 * seed one or both, launch, then read the adapter, started intents and toasts.
 */
package belnevik.magic.girltouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnlockActivityTest {
    private SharedPreferences prefs;

    @Before
    public void resetApp() {
        AppState.reset();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Unlock_Activity", Context.MODE_PRIVATE);
    }

    /** Starts the app as Android does: the launcher activity of the package. */
    private ActivityController<? extends Activity> start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is read from the intent rather than named, so the test follows
        // whichever activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    private Unlock_Activity launch() throws Exception {
        return (Unlock_Activity) start().get();
    }

    private void open(int from, int to) {
        for (int i = from; i < to; i++) {
            Utility.openimageList[i] = 1;
        }
    }

    private void assertCell(Unlock_Activity activity, int position, int drawable) {
        GridView grid = activity.findViewById(R.id.gridView);
        // Asks the adapter for a fresh view with nothing to recycle, then compares the drawable's
        // resource id.
        ImageView cell = (ImageView) grid.getAdapter().getView(position, null, grid);
        assertEquals(drawable, shadowOf(cell.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void launcherShowsStoredLevelWithSavedProgress() throws Exception {
        Integer[] saved = new Integer[27];
        Arrays.fill(saved, 0);
        // Index 11 is position 2 on level 1 (9 + 2), so with stored level 1, cell 2 shows its
        // image and cell 3 stays locked.
        saved[11] = 1;
        prefs.edit().putInt("level", 1).putString(Unlock_Activity.FAVORITES, Arrays.toString(saved)).commit();

        Unlock_Activity activity = launch();

        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(9, grid.getAdapter().getCount());
        assertCell(activity, 2, Utility.imageList[11]);
        assertCell(activity, 3, R.drawable.locked);
    }

    @Test
    public void cellTapOpensDetailsWithPositionAndLevel() throws Exception {
        prefs.edit().putInt("level", 2).commit();
        Unlock_Activity activity = launch();

        GridView grid = activity.findViewById(R.id.gridView);
        // A click on the fifth cell; the started intent must carry that position and the stored
        // level.
        grid.performItemClick(null, 4, 4);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Details_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("pos", -1));
        assertEquals(2, started.getIntExtra("level", -1));
    }

    @Test
    public void openedFlagsSurviveANewStart() throws Exception {
        ActivityController<? extends Activity> first = start();
        // Details_Activity marks the image; back on the grid, onResume saves it.
        Utility.openimageList[5] = 1;
        // Pausing and resuming runs onResume again, which saves the changed flag; the rest closes
        // the activity as Android would.
        first.pause().resume().pause().stop().destroy();

        // Clearing the static array proves the restart takes the flag from preferences, not from
        // memory.
        Arrays.fill(Utility.openimageList, 0);
        Unlock_Activity restarted = launch();
        assertEquals(1, (int) Utility.openimageList[5]);
        assertEquals(0, (int) Utility.openimageList[4]);
        assertCell(restarted, 5, Utility.imageList[5]);
    }

    private void assertLevelUp(String toast, int storedLevel, int shownLevel, Unlock_Activity activity) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(storedLevel, prefs.getInt("level", -1));
        assertEquals(Final_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(shownLevel, Unlock_Activity.level);
        GridView grid = activity.findViewById(R.id.gridView);
        // Level 3, which comes after the last level, shows the first nine again, so its first item
        // is index 0; levels 1 and 2 start at 9 and 18.
        assertEquals(Utility.imageList[shownLevel == 3 ? 0 : shownLevel * 9], grid.getAdapter().getItem(0));
    }

    @Test
    public void completingEachLevelMovesToTheNext() throws Exception {
        // With all of level 0 open, launch completes it: stored level 1, shown level 1, a numbered
        // toast and Final_Activity.
        open(0, 9);
        Unlock_Activity activity = launch();
        assertLevelUp("Level 1 Completed", 1, 1, activity);

        // Play goes on in the same process: back from Final_Activity, then level 1's images.
        open(9, 18);
        activity.bindgrid();
        assertLevelUp("Level 2 Completed", 2, 2, activity);

        open(18, 27);
        activity.bindgrid();
        // After level 2 the stored level goes back to 0 while the static level reads 3, and the
        // toast carries no number.
        assertLevelUp("Level Completed", 0, 3, activity);

        // Back from Final_Activity, the finished game starts no new round of completions.
        activity.bindgrid();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, prefs.getInt("level", -1));
    }

    @Test
    public void levelTwoCompletesAfterARestartOnStoredLevelOne() throws Exception {
        // Levels 0 and 1 are both fully open, but stored level 1 means launch checks only level
        // 1's cells and goes straight to level 2's completion.
        open(0, 18);
        prefs.edit().putInt("level", 1).commit();

        Unlock_Activity activity = launch();

        assertLevelUp("Level 2 Completed", 2, 2, activity);
    }

    @Test
    public void unfinishedLevelStaysWithoutFinalScreen() throws Exception {
        // Eight of nine opened is not enough: no Final_Activity, no toast and the stored level
        // stays unset.
        open(0, 8);
        Unlock_Activity activity = launch();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, prefs.getInt("level", 0));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
