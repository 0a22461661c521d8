/*
 * Shows the steps for one document-upload topic chosen by the "position" extra and copies that
 * topic's portal link to the clipboard on request. Positions 0, 1 and 2 pick both the text and the
 * link, so the two if-chains must stay in step. An interstitial is loaded on each resume and shown
 * three seconds later only if UploadDocTabActivity_TAZ raised openedFromTab, which is then
 * cleared.
 */
package com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import lib.app.ads.core.AdBannerLoader;
import app.ads.facebook.helper.listener.Web2AdListener;

import com.facebook.ads.InterstitialAd;
import com.talrotro.drivinglicenceapply.licenceonline.R;

public class Web2Activity_TAZ extends AppCompatActivity {

    /**
     * Read once in onCreate; the link handler reads it later, so header, steps and copied link all
     * follow the same topic.
     */
    public int position = 0;
    public TextView stepsText;
    public TextView headerText;
    public ImageView backButton;
    public Context appContext;
    public ImageView linkButton;

    public InterstitialAd interstitialAd;

    public Handler handler = new Handler();

    @Override
    public void onResume()
    {
        super.onResume();

        // Any ad from an earlier resume is destroyed before a new one is requested.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));
        interstitialAd.setAdListener(new Web2AdListener(this));
        interstitialAd.loadAd();

        handler.postDelayed(adRunnable, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Prevents the delayed check from showing an ad after this screen has left the foreground.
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
            // Cleared after one attempt, so a later resume shows no ad unless a topic is opened
            // from the tab screen again.
            if(UploadDocTabActivity_TAZ.openedFromTab) {
                showInterstitialAd();
                UploadDocTabActivity_TAZ.openedFromTab = false;
            }
        }
    };

    public void showInterstitialAd()
    {
        // Only an ad that has finished loading is shown.
        if(interstitialAd != null && interstitialAd.isAdLoaded())
            interstitialAd.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web2);
        stepsText = findViewById(R.id.text_3);
        headerText = findViewById(R.id.header_text);
        backButton =findViewById(R.id.Iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the screen below, which is the topic list when opened from
                // there.
                finish();
            }
        });
        // A missing extra gives 0, the first topic; a value outside 0 to 2 leaves the layout's own
        // text in place.
        position = getIntent().getIntExtra("position", 0);
        // Kept for the toast shown after a copy.
        appContext = getApplicationContext();
        if (position == 0) {
            headerText.setText("Steps for Upload Documents/Scanned Images");
            stepsText.setText("In Driving Licence Section Click Upload Documents and click On Upload Documents/Scanned Images.");
        } else if (position == 1) {
            headerText.setText("Steps for Upload Photograph and Signature");
            stepsText.setText("In Driving Licence Section Click Upload Documents and click On Upload Photograph and Signature.");
        } else if(position == 2) {
            headerText.setText("Steps for View Documents");
            stepsText.setText("In Driving Licence Section Click Upload Documents and click On View Documents .");
        }
        linkButton = findViewById(R.id.get_link);
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = null;
                // The same position values as the header text above pick the matching page, e.g.
                // position 1 copies the photograph and signature link.
                if (position == 0) {
                    url = "https://sarathi.parivahan.gov.in/sarathiservice9/uploadMain.do";
                } else if (position == 1) {
                    url = "https://sarathi.parivahan.gov.in/sarathiservice9/biometrics.do";
                } else if (position == 2) {
                    url = "https://sarathi.parivahan.gov.in/sarathiservice9/viewDocuments.do";
                }
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", url));
                // The clip label is "link" and its text is the URL, replacing what was on the
                // clipboard before.
                Toast.makeText(appContext, "Link Copied", Toast.LENGTH_SHORT).show();
            }
        });
        new AdBannerLoader().loadBanner(
                this,
                findViewById(R.id.facebook_banner));
    }

}
