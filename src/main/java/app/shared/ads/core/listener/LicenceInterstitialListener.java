package app.shared.ads.core.listener;

import com.facebook.ads.Ad;
import com.talrotro.drivinglicenceapply.licenceonline.Activity.HomeActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.LicenceActivity_TAZ;

import lib.app.ads.core.interstitial.DismissalAdListener;

/**
 * Interstitial listener for LicenceActivity_TAZ. On dismissal it clears HomeActivity_TAZ.navigatingFromHome,
 * loads the next ad and drops the pending show.
 */
public class LicenceInterstitialListener extends DismissalAdListener {

    public final LicenceActivity_TAZ activity;

    public LicenceInterstitialListener(LicenceActivity_TAZ activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        HomeActivity_TAZ.navigatingFromHome = false;
        activity.interstitialAd.loadAd();
        activity.handler.removeCallbacks(activity.adRunnable);
    }
}
