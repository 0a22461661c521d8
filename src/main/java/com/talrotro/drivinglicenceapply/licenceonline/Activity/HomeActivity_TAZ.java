/*
 * Serves as the main menu: five image buttons share one click handler that opens the matching
 * screen, and the back key returns to a splash screen. Before each launch it raises the static
 * navigatingFromHome flag. InformationActivity_TAZ and LicenceActivity_TAZ read that flag three
 * seconds after they resume; if it is set, they show a loaded interstitial and then clear it. This
 * ties that ad to arriving from this menu.
 */
package com.talrotro.drivinglicenceapply.licenceonline.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.InformationActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.LicenceActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.RTOExamActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.UploadDocTabActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.R;
import lib.app.ads.AdManager;
import com.talrotro.drivinglicenceapply.licenceonline.Splashexit6.activity.Splash2Activity;
import com.talrotro.drivinglicenceapply.licenceonline.Vehicalinfo.FindOwnerActivity;
import lib.app.ads.core.AdBannerLoader;

public class HomeActivity_TAZ extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set true here before every screen launch and cleared only by the screens that check it.
     * Because it is static it outlives this activity, so the next screen can still read it after
     * this one has started that screen.
     */
    public static boolean navigatingFromHome = false;

    public ImageView informationButton,licenceButton,uploadDocButton,vehicleInfoButton,rtoExamButton;

    /**
     * Runs the ad manager's back hook first. It then opens Splash2Activity and finishes this
     * activity, so the menu is removed from the back stack instead of staying under the splash
     * screen.
     */
    public void onBackPressed() {
        AdManager.onBackNavigation();
        startActivity(new Intent(this,
                Splash2Activity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Every button registers this activity as its listener, so adding a button also needs a
        // matching case in onClick.
        informationButton = findViewById(R.id.information);
        informationButton.setOnClickListener(this);

        licenceButton = findViewById(R.id.onlinelicence);
        licenceButton.setOnClickListener(this);

        uploadDocButton = findViewById(R.id.uploaddoc);
        uploadDocButton.setOnClickListener(this);

        vehicleInfoButton = findViewById(R.id.vehicalinfo);
        vehicleInfoButton.setOnClickListener(this);

        rtoExamButton = findViewById(R.id.rto_exam);
        rtoExamButton.setOnClickListener(this);

        // Hands the layout's banner container to a new AdBannerLoader. This banner is separate
        // from the interstitials that the flag drives on the next screens.
        new AdBannerLoader().loadBanner(this,findViewById(R.id.facebook_banner));
    }

    @Override
    public void onClick(View v) {
        // Starts as null and is set only by a matching case. The default case returns early, so
        // startActivity never receives null.
        Intent intent=null;
        switch (v.getId())
        {
            case R.id.information:
                navigatingFromHome = true;
                intent=new Intent(this,InformationActivity_TAZ.class);
                break;
            case R.id.onlinelicence:
                navigatingFromHome = true;
                intent=new Intent(this,LicenceActivity_TAZ.class);
                break;
            case R.id.uploaddoc:
                navigatingFromHome = true;
                intent=new Intent(this,UploadDocTabActivity_TAZ.class);
                break;
            case R.id.vehicalinfo:
                navigatingFromHome = true;
                intent=new Intent(this,FindOwnerActivity.class);
                break;
            case R.id.rto_exam:
                navigatingFromHome = true;
                intent=new Intent(this,RTOExamActivity_TAZ.class);
                break;
            default:
                return;
        }
        // Reached only after one of the five cases. This activity is not finished, so it stays
        // beneath the new screen.
        startActivity(intent);

    }
}
