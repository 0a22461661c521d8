/*
 * Shows a screen with one link button that opens a form through a document viewer, plus the
 * delayed-interstitial cycle its sibling screens share. Each resume loads a new interstitial and
 * posts adRunnable three seconds ahead, and pause cancels it. The check reads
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

import app.shared.ads.core.listener.LearnersInterstitialListener;

import com.facebook.ads.InterstitialAd;
import com.talrotro.drivinglicenceapply.licenceonline.R;
import lib.app.ads.AdManager;
import lib.app.ads.core.AdBannerLoader;

public class LearnersActivity_TAZ extends AppCompatActivity {

    public ImageView backButton,linkButton;
    /**
     * Index into formUrls. With one entry, 0 is the only value that avoids an out-of-bounds
     * access.
     */
    public int linkIndex = 0;
    /**
     * A single entry: a document-viewer address that carries the form's PDF address in its url
     * query parameter. The view intent therefore opens the viewer page rather than the PDF address
     * directly.
     */
    public static String[] formUrls = {"http://docs.google.com/gview?embedded=true&url=http://chdtransport.gov.in/Forms/Form2.pdf"};
    /**
     * Opens a new InformationActivity_TAZ and finishes this screen. The back image calls the same
     * method.
     */
    public void  onBackPressed()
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
        setContentView(R.layout.activity_learners);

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
                // Picks the entry at linkIndex and hands it to an ACTION_VIEW intent, so the
                // system chooses the app.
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
            // Releases the previous resume's ad before replacing it.
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));
        interstitialAd.setAdListener(new LearnersInterstitialListener(this));
        interstitialAd.loadAd();
        // Posted on every resume; onPause removes it if the user leaves within three seconds.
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
            // Shows the ad only when the flag is set and then clears it. Returning here from the
            // viewer finds the flag false, so no second ad appears.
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
