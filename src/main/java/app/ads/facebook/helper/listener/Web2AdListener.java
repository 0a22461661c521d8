package app.ads.facebook.helper.listener;

import com.facebook.ads.Ad;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.UploadDocTabActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.Web2Activity_TAZ;

import lib.app.ads.core.interstitial.DismissalAdListener;

/**
 * Interstitial listener for Web2Activity_TAZ. On dismissal it clears UploadDocTabActivity_TAZ.openedFromTab,
 * loads the next ad and drops the pending show.
 */
public class Web2AdListener extends DismissalAdListener {

    public final Web2Activity_TAZ activity;

    public Web2AdListener(Web2Activity_TAZ activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        UploadDocTabActivity_TAZ.openedFromTab = false;
        activity.interstitialAd.loadAd();
        activity.handler.removeCallbacks(activity.adRunnable);
    }
}
