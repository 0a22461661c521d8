/*
 * Offers three document-upload help topics, each opening Web2Activity_TAZ with a position extra of
 * 0, 1 or 2. One click handler serves the back icon and the three rows, branching on view id.
 * Opening a topic raises the static openedFromTab flag that Web2Activity_TAZ reads to decide
 * whether to show its interstitial. This screen's own interstitial is loaded on resume and shown
 * three seconds later only when the home screen's navigatingFromHome flag is set.
 */
package com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import lib.app.ads.core.AdBannerLoader;
import app.ads.facebook.helper.listener.UploadDocAdListener;

import com.facebook.ads.InterstitialAd;
import com.talrotro.drivinglicenceapply.licenceonline.Activity.HomeActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.R;
import lib.app.ads.AdManager;

public class UploadDocTabActivity_TAZ extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public LinearLayout photoSignatureLayout;
    public LinearLayout uploadDocsLayout;
    public LinearLayout viewDocsLayout;
    /**
     * Static so the next screen can see it; Web2Activity_TAZ clears it after its delayed ad check.
     */
    public static boolean openedFromTab = false;

    public InterstitialAd interstitialAd;

    public Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        AdManager.onBackNavigation();
        // Back starts the home screen afresh rather than returning to whatever lay below this one.
        startActivity(new Intent(this, HomeActivity_TAZ.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_doc_tab);

        backButton = findViewById(R.id.Iv_back);
        backButton.setOnClickListener(this);
        // Rows ll1, ll2 and ll3 map to positions 0, 1 and 2 in onClick.
        uploadDocsLayout = findViewById(R.id.ll1);
        uploadDocsLayout.setOnClickListener(this);
        photoSignatureLayout = findViewById(R.id.ll2);
        photoSignatureLayout.setOnClickListener(this);
        viewDocsLayout = findViewById(R.id.ll3);
        viewDocsLayout.setOnClickListener(this);
        new AdBannerLoader().loadBanner(
                this,
                findViewById(R.id.facebook_banner));
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The previous resume's ad is destroyed before a new one is requested.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));
        interstitialAd.setAdListener(new UploadDocAdListener(this));
        interstitialAd.loadAd();

        handler.postDelayed(adRunnable, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending ad check from firing after the screen leaves the foreground.
        handler.removeCallbacks(adRunnable);
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    public Runnable adRunnable = new Runnable() {
        @Override
        public void run()
        {
            // Cleared after one attempt, so returning to this screen later shows no ad until home
            // raises the flag again.
            if(HomeActivity_TAZ.navigatingFromHome) {
                showInterstitialAd();
                HomeActivity_TAZ.navigatingFromHome = false;
            }
        }
    };

    public void showInterstitialAd()
    {
        if(interstitialAd != null && interstitialAd.isAdLoaded())
            interstitialAd.show();
    }

    @Override
    public void onClick(View v) {
        // Starts at 0, the value ll1 keeps; tapping ll3 sets it to 2.
        int position = 0;
        Intent intent = new Intent(this, Web2Activity_TAZ.class);
        int id = v.getId();
        if (id != R.id.Iv_back) {
            switch (id) {
                case R.id.ll1:
                    openedFromTab = true;
                    break;
                case R.id.ll2:
                    openedFromTab = true;
                    position = 1;
                    break;
                case R.id.ll3:
                    openedFromTab = true;
                    position = 2;
                    break;
                // An unlisted id returns without starting anything or raising the flag.
                default:
                    return;
            }
            intent.putExtra("position", position);
            // This screen is not finished, so back from the topic screen returns here.
            startActivity(intent);
            return;
        }
        onBackPressed();
    }
}
