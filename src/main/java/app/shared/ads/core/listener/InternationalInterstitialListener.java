/*
 * When the interstitial on the international-permit screen is closed, this resets the information
 * screen's static navigation flag. It then starts loading the next interstitial into the same ad
 * object and cancels the screen's scheduled show runnable on its handler.
 */
package app.shared.ads.core.listener;

import com.facebook.ads.Ad;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.InformationActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.InternationalActivity_TAZ;

import lib.app.ads.core.interstitial.DismissalAdListener;

/**
 * Interstitial listener for InternationalActivity_TAZ. On dismissal it clears InformationActivity_TAZ.navigatingFromInformation,
 * loads the next ad and drops the pending show.
 */
public class InternationalInterstitialListener extends DismissalAdListener {

    public final InternationalActivity_TAZ activity;

    public InternationalInterstitialListener(InternationalActivity_TAZ activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The flag is static, so this reset is seen by every screen that reads it afterwards.
        InformationActivity_TAZ.navigatingFromInformation = false;
        activity.interstitialAd.loadAd();
        activity.handler.removeCallbacks(activity.adRunnable);
    }
}
