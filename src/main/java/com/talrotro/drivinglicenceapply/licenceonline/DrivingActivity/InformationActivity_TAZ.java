/*
 * Shows a submenu of three form screens and runs a delayed interstitial that appears only when the
 * user came from the home menu. Each resume replaces the interstitial with a freshly loaded one
 * and posts adRunnable three seconds ahead; pause cancels that post, and destroy releases the ad.
 * Before opening the Learners, Permanent or International screen it sets
 * navigatingFromInformation, which those screens check in the same delayed way. The back action
 * opens a new HomeActivity_TAZ rather than returning to an existing one.
 */
package com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.talrotro.drivinglicenceapply.licenceonline.Activity.HomeActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.R;
import lib.app.ads.AdManager;
import lib.app.ads.core.AdBannerLoader;
import app.shared.ads.core.listener.InformationInterstitialListener;

public class InformationActivity_TAZ extends AppCompatActivity {

    public LinearLayout learnersLayout, permanentLayout, internationalLayout;
    public ImageView backButton;

    /**
     * Static so the child screens can read it after this activity starts them. They clear it once
     * their delayed check runs.
     */
    public static boolean navigatingFromInformation = false;

    public InterstitialAd interstitialAd;
    /**
     * Built while the activity is constructed, normally on the main thread, so adRunnable runs on
     * that thread and can show the ad there.
     */
    public Handler handler = new Handler();

    /**
     * Opens a new HomeActivity_TAZ and finishes this screen instead of using the default back
     * behaviour. The on-screen back image calls this same method.
     */
    public void onBackPressed() {
        AdManager.onBackNavigation();
        startActivity(new Intent(this,
                HomeActivity_TAZ.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        backButton=findViewById(R.id.Iv_back);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        learnersLayout = findViewById(R.id.learners);
        learnersLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Set before the launch so the flag is already true when the child's three-second
                // check fires.
                navigatingFromInformation = true;
                startActivity(new Intent(InformationActivity_TAZ.this,LearnersActivity_TAZ.class));
            }
        });

        permanentLayout = findViewById(R.id.permanent);
        permanentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigatingFromInformation = true;
                startActivity(new Intent(InformationActivity_TAZ.this,PermanentActivity_TAZ.class));
            }
        });

        internationalLayout = findViewById(R.id.international);
        internationalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigatingFromInformation = true;
                startActivity(new Intent(InformationActivity_TAZ.this,InternationalActivity_TAZ.class));
            }
        });

        new AdBannerLoader().loadBanner(this,findViewById(R.id.facebook_banner));
    }

    @Override
    public void onResume(){
        super.onResume();
        //Load the interstitial ad
        if (interstitialAd != null) {
            // An ad left from an earlier resume is destroyed before the field is overwritten, so
            // at most one ad object is held at a time.
            interstitialAd.destroy();
        }
        // The placement id comes from the fb_interstitial_2 string resource, which every screen in
        // these files uses. loadAd starts the fetch without waiting for it.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));
        interstitialAd.setAdListener(new InformationInterstitialListener(this));
        interstitialAd.loadAd();
        // Three seconds after resuming, adRunnable checks the flag. If the ad has not finished
        // loading by then, nothing is shown, but the flag is still cleared.
        handler.postDelayed(adRunnable, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a check that has not run yet. Leaving within three seconds therefore neither
        // shows an ad over another screen nor clears the flag.
        handler.removeCallbacks(adRunnable);
    }

    @Override
    public void onDestroy() {
        // Releases whichever ad object the last resume created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    public Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the home flag rather than this class's own flag, so the ad follows a move from
            // the home menu.
            if(HomeActivity_TAZ.navigatingFromHome){
                showInterstitialAd();
                HomeActivity_TAZ.navigatingFromHome = false;
            }
        }
    };

    public void showInterstitialAd(){
        // Skips show when the ad is still loading or failed to load.
        if (interstitialAd != null && interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }
    }
}
