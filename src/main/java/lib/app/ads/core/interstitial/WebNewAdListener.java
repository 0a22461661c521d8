package lib.app.ads.core.interstitial;

import com.facebook.ads.Ad;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.LicenceActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.WebNewActivity_TAZ;

/**
 * Interstitial listener for WebNewActivity_TAZ. On dismissal it clears LicenceActivity_TAZ.navigatingFromLicence,
 * loads the next ad and drops the pending show.
 */
public class WebNewAdListener extends DismissalAdListener {

    public final WebNewActivity_TAZ activity;

    public WebNewAdListener(WebNewActivity_TAZ activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        LicenceActivity_TAZ.navigatingFromLicence = false;
        activity.interstitialAd.loadAd();
        activity.handler.removeCallbacks(activity.adRunnable);
    }
}
