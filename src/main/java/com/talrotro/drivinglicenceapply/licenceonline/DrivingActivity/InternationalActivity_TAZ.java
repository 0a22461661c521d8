/*
 * Shows a screen with one link button that opens a form document outside the app, plus the
 * delayed-interstitial cycle its sibling screens share. Each resume loads a new interstitial and
 * schedules adRunnable for three seconds later, and pause cancels it. The check reads
 * InformationActivity_TAZ.navigatingFromInformation, which the information screen sets just before
 * starting this one, and clears it after the check.
 */
package com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.talrotro.drivinglicenceapply.licenceonline.R;
import lib.app.ads.AdManager;
import lib.app.ads.core.AdBannerLoader;
import app.shared.ads.core.listener.InternationalInterstitialListener;

public class InternationalActivity_TAZ extends AppCompatActivity {

    public ImageView backButton,linkButton;
    /**
     * Index into formUrls used by the link button. It must stay below formUrls.length, which is 1,
     * so 0 is the only valid value.
     */
    public int linkIndex = 0;
    /**
     * Static array shared by all instances. With linkIndex at 0, the button always opens this
     * entry.
     */
    public static String[] formUrls = {"http://www.tn.gov.in/sta/form4a.pdf"};

    /**
     * Opens a new InformationActivity_TAZ and finishes this screen. The back image reaches the
     * same path.
     */
    public void onBackPressed()
    {
        AdManager.onBackNavigation();
        startActivity(new Intent(this,
                InformationActivity_TAZ.class));
        finish();
    }

    public InterstitialAd interstitialAd;

    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international);
        backButton=findViewById(R.id.Iv_back);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        linkButton=findViewById(R.id.get_link);
        linkButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Wraps the URL in an ACTION_VIEW intent so the system chooses which app opens it.
                String url=formUrls[linkIndex];
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        new AdBannerLoader().loadBanner(this,findViewById(R.id.facebook_banner));
    }


    @Override
    public void onResume(){
        super.onResume();
        //Load the interstitial ad
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // A new ad object is created on every resume, so each return to this screen starts a fresh
        // load.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));
        interstitialAd.setAdListener(new InternationalInterstitialListener(this));
        interstitialAd.loadAd();
        // Schedules the check three seconds after each resume. onPause removes it if the screen is
        // left sooner.
        handler.postDelayed(adRunnable, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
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
        public void run() {
            // Shows an ad only when the information screen set its flag. Because the flag is
            // cleared afterwards, a later resume, such as coming back from the external viewer,
            // shows no ad.
            if(InformationActivity_TAZ.navigatingFromInformation){
                showInterstitialAd();
                InformationActivity_TAZ.navigatingFromInformation = false;
            }
        }
    };

    public void showInterstitialAd(){
        // Skips show while the ad is still loading or after a failed load.
        if (interstitialAd != null && interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }
    }
}
