package lib.app.ads.core.interstitial;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Interstitial listener whose work is all on dismissal; the other callbacks do nothing.
 */
public abstract class DismissalAdListener implements InterstitialAdListener {

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // no-op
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
