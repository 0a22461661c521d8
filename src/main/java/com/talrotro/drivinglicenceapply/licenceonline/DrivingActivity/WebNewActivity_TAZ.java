/*
 * Shows how-to steps for one of fifteen online licence services and lets the user copy that
 * service's web link. The int extra "position" read in onCreate picks both the header and
 * description texts and the link the copy button puts on the clipboard, so the two if-chains must
 * stay in step. Each onResume loads a fresh interstitial ad and schedules adRunnable 3 s later,
 * and onPause cancels it. The ad is shown only if LicenceActivity_TAZ.navigatingFromLicence is set
 * and the ad has loaded by then. Back, from the hardware key or the on-screen icon, leads to a new
 * LicenceActivity_TAZ and closes this screen.
 */
package com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import lib.app.ads.core.AdBannerLoader;
import lib.app.ads.core.interstitial.WebNewAdListener;

import com.facebook.ads.InterstitialAd;
import com.talrotro.drivinglicenceapply.licenceonline.R;
import lib.app.ads.AdManager;

public class WebNewActivity_TAZ extends AppCompatActivity {
    public ImageView backButton, linkButton;
    public TextView headerText, descriptionText;

    /**
     * Index from the launching intent, 0 to 14 for a known service; set once in onCreate and read
     * again later by the copy button's listener.
     */
    public int position;
    /**
     * Posts adRunnable; onPause must cancel through this same Handler, since removeCallbacks only
     * removes what this handler queued.
     */
    public Handler handler = new Handler();
    public Context appContext;
    /**
     * Null until the first onResume, replaced on every resume, and released in onDestroy.
     */
    public InterstitialAd interstitialAd;

    /**
     * Runs when the 3 s delay from onResume ends. The static flag limits the ad to one attempt per
     * arrival from LicenceActivity_TAZ, and it is cleared even when showInterstitial returns
     * without showing because the ad has not loaded.
     */
    public Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            if (LicenceActivity_TAZ.navigatingFromLicence) {
                showInterstitial();
                LicenceActivity_TAZ.navigatingFromLicence = false;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Ad bookkeeping runs first. A new LicenceActivity_TAZ is then started instead of popping
        // the back stack, and finish removes this screen so it is not left beneath it.
        AdManager.onBackNavigation();
        startActivity(new Intent(WebNewActivity_TAZ.this,LicenceActivity_TAZ.class));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The previous resume's ad is destroyed before being replaced, so each pause and resume
        // cycle leaves only one live ad object.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));
        // Set the listeners
        interstitialAd.setAdListener(new WebNewAdListener(this));
        // Load an ad
        interstitialAd.loadAd();

        // The 3000 ms delay gives loadAd time to finish. If the ad is still loading,
        // showInterstitial does nothing, and because the flag is then cleared, later resumes show
        // no ad until the flag is set again.
        handler.postDelayed(adRunnable, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending display, so an interstitial never opens after the user leaves within 3
        // s of resuming.
        handler.removeCallbacks(adRunnable);
    }

    @Override
    public void onDestroy() {
        // onPause leaves the ad alive, so it is released here, before the superclass teardown.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_new);

        // A missing extra gives 0, so the learner's licence texts and link are used.
        position = getIntent().getIntExtra("position",0);

        // Kept for the toast shown from the click listener.
        appContext = getApplicationContext();
        headerText = findViewById(R.id.header_text);
        descriptionText = findViewById(R.id.text_3);

        // Each index sets one header and one description; for example, position 7 shows the
        // application status steps. Any other value leaves both views untouched.
        if (position == 0) {
            headerText.setText("Steps for Apply New Learners Licence");
            descriptionText.setText("In Driving Licence Section Click Apply Online and click On New Learners Licence.");
        } else if (position == 1) {
            headerText.setText("Steps for Apply New Driving Licence");
            descriptionText.setText("In Driving Licence Section Click Apply Online and click On New Driving Licence.");
        } else if (position == 2) {
            headerText.setText("Steps for Issue of Learner Licence");
            descriptionText.setText("In Driving Licence Section Click Apply Online and click On Issue of Learners Licence for Expire Class of Vehicles.");
        } else if (position == 3) {
            headerText.setText("Steps for Service on Learners Licence");
            descriptionText.setText("In Driving Licence Section Click Apply Online and click On Services on Learners Licence.");
        } else if (position == 4) {
            headerText.setText("Steps for Service on Driving Licence");
            descriptionText.setText("In Driving Licence Section Click Apply Online and click On Services on Driving Licence.");
        } else if (position == 5) {
            headerText.setText("Steps for Apply New Conductor Licence");
            descriptionText.setText("In Driving Licence Section Click Apply Online and click On New Conductor Licence.");
        } else if (position == 6) {
            headerText.setText("Steps for Services on Conductor Licence");
            descriptionText.setText("In Driving Licence Section Click Apply Online and click On Services on Conductor Licence.");
        } else if (position == 7) {
            headerText.setText("Steps for Application Status");
            descriptionText.setText("In Driving Licence Section Click Apply Online and click On Application Status.");
        } else if (position == 8) {
            headerText.setText("Steps for Search Related Applications");
            descriptionText.setText("In Driving Licence Section Click Apply Online and click On Search Related Applications.");
        } else if (position == 9) {
            headerText.setText("Steps for Find Application Number");
            descriptionText.setText("In Driving Licence Section Click Apply Online and click On Find Application Number.");
        } else if (position == 10) {
            headerText.setText("Steps for Cancel Application");
            descriptionText.setText("In Driving Licence Section Click Apply Online and click On Cancel Application.");
        } else if (position == 11) {
            headerText.setText("Steps for Camp Registration");
            descriptionText.setText("In Driving Licence Section Click Apply Online and click On Camp Registration.");
        } else if (position == 12) {
            headerText.setText("Steps for Online LL Test");
            descriptionText.setText("In Driving Licence Section Click LLTEST (STALL) and click On Online LLTest(STALL).");
        } else if (position == 13) {
            headerText.setText("Steps for Mock Test for LL");
            descriptionText.setText("In Driving Licence Section Click LLTEST (STALL) and click On Mock Test For LL.");
        } else if (position == 14) {
            headerText.setText("Steps for Sample QuestionBank Report");
            descriptionText.setText("In Driving Licence Section Click LLTEST (STALL) and click On Sample QuestionBank Report.");
        }

        linkButton = findViewById(R.id.get_link);

        // Copies the link instead of opening it. The index order must match the text chain above;
        // for example, position 7 copies the application status link that goes with the status
        // steps.
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = null;
                if (position == 0){
                    url = "https://parivahan.gov.in/sarathiservice/newLLDet.do";
                }else if (position == 1){
                    url = "https://parivahan.gov.in/sarathiservice/newDLDet.do";
                }else if (position == 2){
                    url = "https://parivahan.gov.in/sarathiservice/newLL_displayExpiredNewLL.do";
                }else if (position == 3){
                    url = "https://parivahan.gov.in/sarathiservice/displayLLServices.do";
                }else if (position == 4){
                    url = "https://parivahan.gov.in/sarathiservice/dlServicesDet.do";
                }else if (position == 5){
                    url = "https://parivahan.gov.in/sarathiservice/NewCLHome.do";
                }else if (position == 6){
                    url = "https://parivahan.gov.in/sarathiservice/displayCLServices.do";
                }else if (position == 7){
                    url = "https://parivahan.gov.in/sarathiservice/applViewStatus.do";
                }else if (position == 8){
                    url = "https://parivahan.gov.in/sarathiservice/relatedAppln.do";
                }else if (position == 9){
                    url = "https://parivahan.gov.in/sarathiservice/applnoSearch.do";
                }else if (position == 10){
                    url = "https://parivahan.gov.in/sarathiservice/applCancel.do";
                }else if (position == 11){
                    url = "https://parivahan.gov.in/sarathiservice/regCampAppl.do";
                }else if (position == 12){
                    url = "https://sarathi.parivahan.gov.in/sarathiservice9/authenticationaction.do";
                }else if (position == 13){
                    url = "https://sarathi.parivahan.gov.in/sarathiservice9/stalllogin.do";
                }else if (position == 14){
                    url = "https://sarathi.parivahan.gov.in/sarathiservice9/qbankpdf.do";
                }
                // The clip is labelled "link" and replaces whatever was on the primary clipboard.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("link",url);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(appContext, "Link Copied", Toast.LENGTH_SHORT).show();
            }
        });

        // The on-screen back icon shares the hardware back path, so both lead to
        // LicenceActivity_TAZ.
        backButton = findViewById(R.id.Iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        new AdBannerLoader().loadBanner(this,findViewById(R.id.facebook_banner));
    }

    /**
     * Shows the interstitial only when one exists and reports itself loaded; otherwise it returns
     * quietly, so callers need no checks of their own.
     */
    public void showInterstitial() {
        if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
            return;
        }
        this.interstitialAd.show();
    }
}
