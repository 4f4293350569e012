// Stand-in for the StartApp ad SDK, which can't be had here: showing an ad only logs it.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void showAd() {
        Log.i("StartAppAd", "showAd");
    }
}
