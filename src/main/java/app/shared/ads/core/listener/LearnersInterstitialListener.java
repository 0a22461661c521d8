package app.shared.ads.core.listener;

import com.facebook.ads.Ad;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.InformationActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.LearnersActivity_TAZ;

import lib.app.ads.core.interstitial.DismissalAdListener;

/**
 * Interstitial listener for LearnersActivity_TAZ. On dismissal it clears InformationActivity_TAZ.navigatingFromInformation,
 * loads the next ad and drops the pending show.
 */
public class LearnersInterstitialListener extends DismissalAdListener {

    public final LearnersActivity_TAZ activity;

    public LearnersInterstitialListener(LearnersActivity_TAZ activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        InformationActivity_TAZ.navigatingFromInformation = false;
        activity.interstitialAd.loadAd();
        activity.handler.removeCallbacks(activity.adRunnable);
    }
}
