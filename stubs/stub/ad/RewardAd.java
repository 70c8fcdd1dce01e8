/*
 * Stand-in for the rewarded-ad SDK: no ad is fetched or shown; the ad counts as watched at once
 * and onWatched runs on the main thread.
 */
package stub.ad;

import android.app.Activity;
import android.util.Log;

public final class RewardAd {

    private RewardAd() {
    }

    public static void show(Activity activity, String adId, Runnable onWatched) {
        Log.i("RewardAd", "ad watched: " + adId);
        activity.runOnUiThread(onWatched);
    }
}
