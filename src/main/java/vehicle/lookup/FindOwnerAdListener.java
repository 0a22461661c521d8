/*
 * Reacts only to an interstitial being dismissed on FindOwnerActivity; every other callback is
 * empty. On dismissal it clears the home-navigation flag, loads the next ad into the activity's
 * interstitial, and drops any pending showAdRunnable from the activity's handler.
 */
package vehicle.lookup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.talrotro.drivinglicenceapply.licenceonline.Activity.HomeActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.Vehicalinfo.FindOwnerActivity;

/**
 * Interstitial ad listener that resets ad state when the ad is dismissed.
 */
public class FindOwnerAdListener implements InterstitialAdListener {

    public final FindOwnerActivity activity;

    public FindOwnerAdListener(FindOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // no-op
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        HomeActivity_TAZ.navigatingFromHome = false;
        // Loading again right away leaves an ad ready for the next show, and removing the runnable
        // stops a queued show from firing after this one has closed.
        activity.interstitialAd.loadAd();
        activity.handler.removeCallbacks(activity.showAdRunnable);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // no-op
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // no-op
    }

    @Override
    public void onAdClicked(Ad ad) {
        // no-op
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // no-op
    }
}
