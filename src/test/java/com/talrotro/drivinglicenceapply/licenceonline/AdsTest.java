package com.talrotro.drivinglicenceapply.licenceonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.UploadDocTabActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.Web2Activity_TAZ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Job 17: ads through the ad SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * An arrival from the upload list fills the banner slot, shows the interstitial 3 s after
     * resume and clears openedFromTab, and its dismissal runs the screen's listener, which loads
     * the next ad. Back runs the back-navigation hook.
     */
    @Test
    public void arrivalFillsBannerAndShowsInterstitial() {
        UploadDocTabActivity_TAZ list = Robolectric.buildActivity(UploadDocTabActivity_TAZ.class).setup().get();
        list.findViewById(R.id.ll2).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertTrue(UploadDocTabActivity_TAZ.openedFromTab);

        Web2Activity_TAZ steps = Robolectric.buildActivity(Web2Activity_TAZ.class, open).setup().get();
        NativeAdLayout banner = steps.findViewById(R.id.facebook_banner);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(UploadDocTabActivity_TAZ.openedFromTab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(UploadDocTabActivity_TAZ.openedFromTab);
        assertTrue(steps.interstitialAd.isAdLoaded());

        list.onBackPressed();
        assertEquals(1, ShadowLog.getLogsForTag("AdManager").size());
    }
}
