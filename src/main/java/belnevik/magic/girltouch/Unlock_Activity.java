/*
 * Level grid screen. It restores Utility.openimageList from preferences private to this activity,
 * shows a GridViewAdapter for the saved level, and opens Details_Activity for a tapped cell.
 * bindgrid runs on create and on each resume. It saves the list back, runs the check for the
 * current level, and when all nine images of that level are open, moves the stored "level" on and
 * opens Final_Activity. Static flags level_1 to level_3 and check_level_flag carry state between
 * checks and between instances. It also starts MyLocalAdsService and shows a loaded interstitial
 * after a cell tap.
 */
package belnevik.magic.girltouch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class Unlock_Activity extends Activity {
    private GridView gridView;
    private static final int ACT_FLAG = 1;
    public static final String FAVORITES = "Product_Favorite";
    /**
     * Static gate that steers which check bindgrid runs; checklevel2 and checklevel3 both set it.
     */
    public static boolean check_level_flag = false;
    public static boolean level_1;
    public static boolean level_2;
    public static boolean level_3;
    public static int level = 0;
    public SharedPreferences myPrefrence;
    private InterstitialAd mInterstitialAd;

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock);
        // Started on every onCreate; each start runs a new fetch.
        startService(new Intent(this, MyLocalAdsService.class));


        mInterstitialAd = new InterstitialAd(this);
        if (Tetorik_const.isActive_adMob) {
            try {
                mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                    }
                });
                requestNewInterstitial();
            } catch (Exception e) {
            }
        }

        this.gridView = (GridView) findViewById(R.id.gridView);
        // getPreferences uses a file private to this activity.
        this.myPrefrence = getPreferences(MODE_PRIVATE);
        if (this.myPrefrence.contains(FAVORITES)) {
            // Replaces the whole array with the saved one, so its length is the saved length.
            Utility.openimageList = new Gson().fromJson(this.myPrefrence.getString(FAVORITES, null), Integer[].class);
        }
        // When no branch matches, such as a stored level of 0 with the flag false, bindgrid below
        // still sets the adapter.
        if (check_level_flag && this.myPrefrence.getInt("level", 0) == 0) {
            level = 0;
            this.gridView.setAdapter(new GridViewAdapter(this, level));
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent i = new Intent(Unlock_Activity.this, Details_Activity.class);
                    i.putExtra("pos", position);
                    i.putExtra("level", level);
                    startActivityForResult(i, 1);
                }
            });
        } else if (this.myPrefrence.getInt("level", 0) == 1) {
            level = 1;
            // Level 1 was reached by completing level 0, which set the flag; a restart lost it.
            check_level_flag = true;
            this.gridView.setAdapter(new GridViewAdapter(this, level));
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent i = new Intent(Unlock_Activity.this, Details_Activity.class);
                    i.putExtra("pos", position);
                    i.putExtra("level", level);
                    startActivityForResult(i, 1);
                }
            });
        } else if (this.myPrefrence.getInt("level", 0) == 2) {
            // The flag is left as is; checklevel3 runs for level 2 whatever its value.
            level = 2;
            this.gridView.setAdapter(new GridViewAdapter(this, level));
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent i = new Intent(Unlock_Activity.this, Details_Activity.class);
                    i.putExtra("pos", position);
                    i.putExtra("level", level);
                    startActivityForResult(i, 1);
                }
            });
        }
        bindgrid();
    }

    /**
     * Saves first, so images opened in Details_Activity persist before any level change. Level 0
     * with the flag false runs checklevel, level 1 with the flag true runs checklevel2, and level
     * 2 always runs checklevel3; other combinations run no check.
     */
    public void bindgrid() {
        this.myPrefrence = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = this.myPrefrence.edit();
        ed.putString(FAVORITES, new Gson().toJson(Utility.openimageList));
        ed.commit();
        if (level == 0 && !check_level_flag) {
            checklevel();
        } else if (level != 1 || !check_level_flag) {
            if (level == 2) {
                checklevel3();
            }
        } else {
            checklevel2();
        }
        // The adapter and click listener are reset only when the image list is not empty.
        if (Utility.imageList.length > 0) {
            SharedPreferences.Editor editor;
            // Level 0 done: the stored level becomes 1 and the flag is set, so later runs check
            // indices 9..17.
            if (level_1 && this.myPrefrence.getInt("level", 0) == 0) {
                Toast.makeText(this, "Level 1 Completed", Toast.LENGTH_SHORT).show();
                check_level_flag = true;
                level_1 = false;
                editor = this.myPrefrence.edit();
                editor.putInt("level", 1);
                editor.commit();
                level = 1;
                startActivityForResult(new Intent(this, Final_Activity.class), 1);
            } else if (level_2 && this.myPrefrence.getInt("level", 0) == 1 && !check_level_flag) {
                editor = this.myPrefrence.edit();
                editor.putInt("level", 2);
                editor.commit();
                Toast.makeText(this, "Level 2 Completed", Toast.LENGTH_SHORT).show();
                level = 2;
                startActivityForResult(new Intent(this, Final_Activity.class), 1);
            } else if (level_3 && this.myPrefrence.getInt("level", 0) == 2) {
                // The in-memory level becomes 3 while the stored level wraps back to 0;
                // Details_Activity then uses the grid position unshifted.
                level = 3;
                editor = this.myPrefrence.edit();
                editor.putInt("level", 0);
                editor.commit();
                Toast.makeText(this, "Level Completed", Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent(this, Final_Activity.class), 1);
            }
            this.gridView.setAdapter(new GridViewAdapter(this, level));
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent i = new Intent(Unlock_Activity.this, Details_Activity.class);
                    i.putExtra("pos", position);
                    i.putExtra("level", level);
                    startActivityForResult(i, 1);
                    // The interstitial appears right after Details_Activity is launched, if one
                    // has loaded.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });
        }
    }

    /**
     * Checks indices 0..8 and stops at the first closed one; for example, openimageList[4] == 0
     * leaves level_1 false.
     */
    public void checklevel() {
        level_1 = true;
        for (int i = 0; i < 9; i++) {
            if (Utility.openimageList[i] == 0) {
                level_1 = false;
                return;
            }
        }
    }

    /**
     * Checks indices 9..17. Success clears the flag so the level-2 branch can fire; failure sets
     * it so bindgrid keeps running this check on later resumes.
     */
    public void checklevel2() {
        level_2 = true;
        check_level_flag = false;
        for (int i = 9; i < 18; i++) {
            if (Utility.openimageList[i] == 0) {
                level_2 = false;
                check_level_flag = true;
                return;
            }
        }
    }

    /**
     * Checks indices 18..26; the flag ends up true only when all nine are open.
     */
    public void checklevel3() {
        level_3 = true;
        check_level_flag = true;
        for (int i = 18; i < 27; i++) {
            if (Utility.openimageList[i] == 0) {
                level_3 = false;
                check_level_flag = false;
                return;
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on return from Details_Activity, so a newly opened image is saved and counted at once.
     */
    protected void onResume() {
        super.onResume();
        bindgrid();
    }
}
