package app.ads.facebook.helper.listener;

import com.facebook.ads.Ad;
import com.talrotro.drivinglicenceapply.licenceonline.Activity.HomeActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.UploadDocTabActivity_TAZ;

import lib.app.ads.core.interstitial.DismissalAdListener;

/**
 * Interstitial listener for UploadDocTabActivity_TAZ. On dismissal it clears HomeActivity_TAZ.navigatingFromHome,
 * loads the next ad and drops the pending show.
 */
public class UploadDocAdListener extends DismissalAdListener {

    public final UploadDocTabActivity_TAZ activity;

    public UploadDocAdListener(UploadDocTabActivity_TAZ activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        HomeActivity_TAZ.navigatingFromHome = false;
        activity.interstitialAd.loadAd();
        activity.handler.removeCallbacks(activity.adRunnable);
    }
}
