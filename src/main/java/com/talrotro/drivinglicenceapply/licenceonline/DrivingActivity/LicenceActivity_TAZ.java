/*
 * Lists fifteen items that each open WebNewActivity_TAZ with a position extra, and runs the shared
 * delayed-interstitial cycle keyed to the home menu's flag. One onClick handles the back image and
 * all fifteen rows. Each row click sets navigatingFromLicence, starts the web screen with a
 * position from 0 to 14 and finishes this activity, so coming back needs a new instance. Each
 * resume loads a fresh interstitial and schedules adRunnable three seconds ahead; pause cancels
 * it, and destroy releases the ad.
 */
package com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.shared.ads.core.listener.LicenceInterstitialListener;

import com.facebook.ads.InterstitialAd;
import com.talrotro.drivinglicenceapply.licenceonline.Activity.HomeActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.R;
import lib.app.ads.AdManager;
import lib.app.ads.core.AdBannerLoader;

public class LicenceActivity_TAZ extends AppCompatActivity implements View.OnClickListener{

    public ImageView backButton;
    /**
     * Fifteen rows whose view ids, string1 to string15, map in onClick to positions 0 to 14.
     */
    public LinearLayout itemLayout1, itemLayout2, itemLayout3, itemLayout4, itemLayout5, itemLayout6, itemLayout7, itemLayout8,
            itemLayout9, itemLayout10, itemLayout11, itemLayout12, itemLayout13, itemLayout14, itemLayout15;

    /**
     * Raised before each launch of WebNewActivity_TAZ. Nothing in this class reads or clears it.
     */
    public static boolean navigatingFromLicence = false;

    public InterstitialAd interstitialAd;
    public Handler handler = new Handler();

    /**
     * Opens a new HomeActivity_TAZ and finishes this screen. The back image reaches this method
     * through onClick.
     */
    public void  onBackPressed()
    {
        AdManager.onBackNavigation();
        startActivity(new Intent(this,
                HomeActivity_TAZ.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licence);

        backButton=findViewById(R.id.Iv_back);
        // The back image uses the activity-wide click handler, which sends the Iv_back id to
        // onBackPressed.
        backButton.setOnClickListener(this);

        // Every lookup must find its row: each result is used for setOnClickListener right away,
        // so a missing id would fail on a null reference.
        itemLayout1 = findViewById(R.id.string1);
        itemLayout2 = findViewById(R.id.string2);
        itemLayout3 = findViewById(R.id.string3);
        itemLayout4 = findViewById(R.id.string4);
        itemLayout5 = findViewById(R.id.string5);
        itemLayout6 = findViewById(R.id.string6);
        itemLayout7 = findViewById(R.id.string7);
        itemLayout8 = findViewById(R.id.string8);
        itemLayout9 = findViewById(R.id.string9);
        itemLayout10 = findViewById(R.id.string10);
        itemLayout11 = findViewById(R.id.string11);
        itemLayout12 = findViewById(R.id.string12);
        itemLayout13 = findViewById(R.id.string13);
        itemLayout14 = findViewById(R.id.string14);
        itemLayout15 = findViewById(R.id.string15);

        // All rows use this activity as their listener, so adding a row also needs a matching case
        // in onClick.
        itemLayout1.setOnClickListener(this);
        itemLayout2.setOnClickListener(this);
        itemLayout3.setOnClickListener(this);
        itemLayout4.setOnClickListener(this);
        itemLayout5.setOnClickListener(this);
        itemLayout6.setOnClickListener(this);
        itemLayout7.setOnClickListener(this);
        itemLayout8.setOnClickListener(this);
        itemLayout9.setOnClickListener(this);
        itemLayout10.setOnClickListener(this);
        itemLayout11.setOnClickListener(this);
        itemLayout12.setOnClickListener(this);
        itemLayout13.setOnClickListener(this);
        itemLayout14.setOnClickListener(this);
        itemLayout15.setOnClickListener(this);

        // The banner is loaded once per creation, unlike the interstitial, which is rebuilt on
        // every resume.
        new AdBannerLoader().loadBanner(this,findViewById(R.id.facebook_banner));
    }

    @Override
    public void onResume(){
        super.onResume();
        //Load the interstitial ad
        if (interstitialAd != null) {
            // Destroys the ad from the previous resume before the field is replaced, so only one
            // ad object is held.
            interstitialAd.destroy();
        }
        // Uses the same fb_interstitial_2 placement id as the other screens in these files. The
        // listener receives this activity.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));
        interstitialAd.setAdListener(new LicenceInterstitialListener(this));
        interstitialAd.loadAd();
        // Posts the check three seconds after resume. It reads the home flag because this screen
        // is opened from the home menu.
        handler.postDelayed(adRunnable, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending check so it cannot fire after the user has already left for the web
        // screen or home.
        handler.removeCallbacks(adRunnable);
    }

    @Override
    public void onDestroy() {
        // Releases the ad. This also runs after a row click, because each row finishes the
        // activity.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    public Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            // The check and clear happen together; leaving within the delay drops the check, and
            // the next resume makes it again.
            if(HomeActivity_TAZ.navigatingFromHome){
                showInterstitialAd();
                HomeActivity_TAZ.navigatingFromHome = false;
            }
        }
    };

    public void showInterstitialAd(){
        // Skips show while the ad is still loading or after a failed load.
        if (interstitialAd != null && interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Matched against sixteen ids: fifteen rows plus the back image. Any other id matches no
        // case, so nothing happens.
        int id=v.getId();

        // The same intent object serves whichever row case matches. Only its position extra
        // differs.
        Intent intent = new Intent(this,WebNewActivity_TAZ.class);

        switch (id){
            // Each row sends its number minus one. For example, string1 sends position 0 and
            // string15 sends 14.
            case R.id.string1:
                navigatingFromLicence = true;
                intent.putExtra("position",0);
                startActivity(intent);
                // Finishing right after the launch removes this list from the back stack. onPause
                // cancels the pending check, and onDestroy releases the ad.
                finish();
                break;
            case R.id.string2:
                navigatingFromLicence = true;
                intent.putExtra("position",1);
                startActivity(intent);
                finish();
                break;
            case R.id.string3:
                navigatingFromLicence = true;
                intent.putExtra("position",2);
                startActivity(intent);
                finish();
                break;
            case R.id.string4:
                navigatingFromLicence = true;
                intent.putExtra("position",3);
                startActivity(intent);
                finish();
                break;
            case R.id.string5:
                navigatingFromLicence = true;
                intent.putExtra("position",4);
                startActivity(intent);
                finish();
                break;
            case R.id.string6:
                navigatingFromLicence = true;
                intent.putExtra("position",5);
                startActivity(intent);
                finish();
                break;
            case R.id.string7:
                navigatingFromLicence = true;
                intent.putExtra("position",6);
                startActivity(intent);
                finish();
                break;
            case R.id.string8:
                navigatingFromLicence = true;
                intent.putExtra("position",7);
                startActivity(intent);
                finish();
                break;
            case R.id.string9:
                navigatingFromLicence = true;
                intent.putExtra("position",8);
                startActivity(intent);
                finish();
                break;
            case R.id.string10:
                navigatingFromLicence = true;
                intent.putExtra("position",9);
                startActivity(intent);
                finish();
                break;
            case R.id.string11:
                navigatingFromLicence = true;
                intent.putExtra("position",10);
                startActivity(intent);
                finish();
                break;
            case R.id.string12:
                navigatingFromLicence = true;
                intent.putExtra("position",11);
                startActivity(intent);
                finish();
                break;
            case R.id.string13:
                navigatingFromLicence = true;
                intent.putExtra("position",12);
                startActivity(intent);
                finish();
                break;
            case R.id.string14:
                navigatingFromLicence = true;
                intent.putExtra("position",13);
                startActivity(intent);
                finish();
                break;
            case R.id.string15:
                navigatingFromLicence = true;
                intent.putExtra("position",14);
                startActivity(intent);
                finish();
                break;
            // Routes the back image through onBackPressed so it behaves the same as the hardware
            // back key.
            case R.id.Iv_back:
                onBackPressed();
                break;
        }
    }
}
