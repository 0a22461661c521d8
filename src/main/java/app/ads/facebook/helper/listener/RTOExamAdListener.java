package app.ads.facebook.helper.listener;

import com.facebook.ads.Ad;
import com.talrotro.drivinglicenceapply.licenceonline.Activity.HomeActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.RTOExamActivity_TAZ;

import lib.app.ads.core.interstitial.DismissalAdListener;

/**
 * Interstitial listener for RTOExamActivity_TAZ. On dismissal it clears HomeActivity_TAZ.navigatingFromHome,
 * loads the next ad and drops the pending show.
 */
public class RTOExamAdListener extends DismissalAdListener {

    public final RTOExamActivity_TAZ activity;

    public RTOExamAdListener(RTOExamActivity_TAZ activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        HomeActivity_TAZ.navigatingFromHome = false;
        activity.interstitialAd.loadAd();
        activity.handler.removeCallbacks(activity.adRunnable);
    }
}
