/*
 * Shows a screen with one link button that opens a PDF form outside the app, plus the
 * delayed-interstitial cycle its sibling screens share. Each resume loads a new interstitial and
 * posts adRunnable for three seconds later, and pause cancels it. The check reads
 * InformationActivity_TAZ.navigatingFromInformation, set just before the information screen starts
 * this one, and clears it.
 */
package com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.shared.ads.core.listener.PermanentInterstitialListener;

import com.facebook.ads.InterstitialAd;
import com.talrotro.drivinglicenceapply.licenceonline.R;
import lib.app.ads.AdManager;
import lib.app.ads.core.AdBannerLoader;

public class PermanentActivity_TAZ extends AppCompatActivity {

    public ImageView backButton,linkButton;
    /**
     * Index into formUrls. With one entry, only 0 is in range.
     */
    public int linkIndex = 0;
    /**
     * The %20 sequences are URL-encoded spaces, which keep the address parseable by Uri.parse.
     */
    public static String[] formUrls = {"https://daman.nic.in/rtodaman/documents/Forms/FORM%20-%204.pdf"};
    /**
     * Opens a new InformationActivity_TAZ and finishes this screen. The back image calls the same
     * method.
     */
    public void onBackPressed(){
        AdManager.onBackNavigation();
        startActivity(new Intent(this,InformationActivity_TAZ.class));
        finish();
    }

    public InterstitialAd interstitialAd;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permanent);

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
                // Takes the entry at linkIndex and sends it in an ACTION_VIEW intent, so the
                // system picks the app that opens it.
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
            // Releases the previous resume's ad before the field is replaced.
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));
        interstitialAd.setAdListener(new PermanentInterstitialListener(this));
        interstitialAd.loadAd();
        // The check runs three seconds after each resume unless onPause removes it first.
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
            // Shows the ad only when the information screen set its flag, then clears it.
            // Returning from the external viewer therefore finds the flag false and shows nothing.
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
