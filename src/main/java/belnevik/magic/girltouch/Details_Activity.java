/*
 * Shows one image, picked by level and grid position, under two tappable panels whose counters
 * start at random values. Each tap on a panel or its label counts that side down and hides the
 * panel at zero. When both sides are at zero, the image is marked opened in Utility.openimageList,
 * which Unlock_Activity reads and saves when it resumes. Every tap also calls Ad_Load, which uses
 * the static ad_count to decide when a StartApp ad or an AdMob interstitial appears. top, bottom
 * and ad_count are static, so they are shared across instances; onCreate re-rolls top and bottom,
 * but ad_count is cleared only by a back press or a shown interstitial.
 */
package belnevik.magic.girltouch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Random;

public class Details_Activity extends Activity {

    /**
     * Grid index from the "pos" extra; pos below is this index shifted by level into
     * Utility.imageList.
     */
    public  int position = 0;
    private int pos;
    TextView txtTop, txtBottom;
    FrameLayout viewTop, viewBottom;
    int adcount = 0;
    int adcountBottom = 0;
    /**
     * Static, so a newly created instance overwrites the value left by an earlier one.
     */
    public static int bottom = 1;
    public static Boolean count = false;
    public static int top = 1;
    ImageView mainImage;
    private int level = 0;
    /**
     * These bounds give top in 15..18 and bottom in 18..23 when onCreate rolls them.
     */
    int max = 18;
    int max2 = 23;
    int min = 15;
    int min1 = 18;
    /**
     * Static tap counter for Ad_Load; it survives when this activity is recreated.
     */
    public static int ad_count=0;

    /**
     * Built at field initialisation, with this activity as its context.
     */
    private StartAppAd startAppAd = new StartAppAd(Details_Activity.this);
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Called at start and again after each close, so a fresh ad is loading before the next show.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Runs on every tap. At 8 taps a StartApp ad shows; taps 9 to 15 show nothing. From 16 on, a
     * loaded interstitial is shown and the count resets to 0. If none loads by 23, the count drops
     * to 7, so the next tap reaches 8 and shows a StartApp ad again; for example, with no
     * interstitial ever loaded, a StartApp ad appears every 16 taps after the first.
     */
    public  void Ad_Load() {
            ad_count++;

            Log.e("Ads..", ".." + ad_count);
            if (ad_count == 8) {
                Log.e("StartApp", ".." + ad_count);
                startAppAd.showAd();
            } else if (ad_count >= 16) {
                Log.e("Admob..", ".." + ad_count);
                if (mInterstitialAd.isLoaded()) {
                    ad_count = 0;
                    mInterstitialAd.show();
                } else {
                    if(ad_count >= 23)
                    {
                        ad_count = 7;
                    }
                }
            }
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_details);

        mInterstitialAd = new InterstitialAd(this);
        if (Tetorik_const.isActive_adMob) {
            // Any exception here is swallowed. The interstitial is then never loaded, and
            // Ad_Load's isLoaded check stays false.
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
        // The banner is requested only when the flag is on; otherwise mAdView stays null.
        if(Tetorik_const.isActive_adMob) {
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            mAdView.loadAd(adRequest);
        }
        Intent i = getIntent();
        // Needs an extras bundle; a missing key reads as 0.
        position = i.getExtras().getInt("pos");
        level = i.getExtras().getInt("level");

        // nextInt(18 - 15 + 1) + 15 gives 15..18; the bottom line gives nextInt(6) + 18, so
        // 18..23.
        top = new Random().nextInt((max - min) + 1) + min;
        bottom = new Random().nextInt((max2 - min1) + 1) + min1;

        mainImage = (ImageView) findViewById(R.id.main);
        txtTop = (TextView) findViewById(R.id.txtTop);
        txtBottom = (TextView) findViewById(R.id.txtBottom);
        viewTop = (FrameLayout) findViewById(R.id.viewTop);
        viewBottom = (FrameLayout) findViewById(R.id.viewBottom);


       // Levels hold nine images each; for example, level 2 with position 3 gives pos 21. Any
       // other level uses position as is.
       if (level == 1) {
            pos = (position + 9);
        } else if (level == 2) {
            pos = (position + 18);
        } else {
            pos = (position);
        }
        mainImage.setImageResource(Utility.imageList[pos]);

        // An image already opened shows without its covering panels.
        if (Utility.openimageList[pos] == 1) {
            viewTop.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
        } else {
            viewTop.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
        }
        String toop = Integer.toString(top);
        String boom = Integer.toString(bottom);
        txtTop.setText(toop);
        txtBottom.setText(boom);


        viewTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                count = true;

                top = top - 1;
                String toop = Integer.toString(top);
                adcount += 1;
                txtTop.setText(toop);

                if(adcount == 9)
                {
                    adcount = 0;
                }
                // Each side checks the other, so the image opens no matter which counter reaches
                // zero last.
                if (top == 0) {
                    viewTop.setVisibility(View.GONE);
                    if (bottom == 0) {
                        openimage();
                    }
                }
                // Called after every tap, whichever counter was tapped.
                Ad_Load();
            }
        });

        viewBottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                bottom = bottom - 1;
                String toop = Integer.toString(bottom);
                adcountBottom += 1;
                txtBottom.setText(toop);
                if(adcountBottom == 15)
                {
                    adcountBottom = 0;
                }
                if (bottom == 0) {
                    viewBottom.setVisibility(View.GONE);
                    if (top == 0) {
                        openimage();
                    }
                }
                Ad_Load();
            }
        });

        txtTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                count = true;

                // Tapping the label counts down the same top counter as tapping the panel.
                top = top - 1;
                String toop = Integer.toString(top);
                adcount += 1;
                txtTop.setText(toop);

                if(adcount == 8)
                {
                    adcount = 0;
                }
                if (top == 0) {
                    viewTop.setVisibility(View.GONE);
                    if (bottom == 0) {
                        openimage();
                    }
                }
                Ad_Load();
            }
        });

        txtBottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Label taps share the bottom counter with the panel.
                bottom = bottom - 1;
                String toop = Integer.toString(bottom);
                adcountBottom += 1;
                txtBottom.setText(toop);
                if(adcountBottom == 10)
                {
                    adcountBottom = 0;
                }
                if (bottom == 0) {
                    viewBottom.setVisibility(View.GONE);
                    if (top == 0) {
                        openimage();
                    }
                }
                Ad_Load();
            }
        });


        if (top == 0 || bottom == 0) {
            openimage();
            Log.d("count", "onCreate: " + top + "bottom" + bottom);
            count = true;
        }
    }


    /**
     * Changes only the in-memory array; Unlock_Activity writes it to preferences in bindgrid when
     * it resumes.
     */
    public void openimage() {
        Utility.openimageList[pos] = 1;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving the screen resets the ad tap count, so the next visit starts a new cycle.
        ad_count=0;
        finish();
    }
}
