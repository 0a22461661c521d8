/*
 * Takes a registration number from the user, checks that it is not empty and that a Wi-Fi or
 * mobile network is active, then starts RcStatusTask with this activity as its StatusCallback. The
 * task reports back through showResults, which opens OwnerInfoActivity with the records under
 * "reg", or through showMessage, which shows a toast. Alongside this, each resume builds and loads
 * a fresh interstitial and schedules showAdRunnable three seconds later. The runnable shows the ad
 * only when HomeActivity_TAZ.navigatingFromHome is set and then clears that flag, so a later
 * resume shows nothing until the flag is set again; onPause cancels any pending run.
 */
package com.talrotro.drivinglicenceapply.licenceonline.Vehicalinfo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import vehicle.lookup.FindOwnerAdListener;
import vehicle.lookup.RcStatusTask;
import vehicle.lookup.StatusCallback;
import vehicle.lookup.ToastRunnable;
import vehicle.lookup.VehicleRecord;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.talrotro.drivinglicenceapply.licenceonline.Activity.HomeActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.R;
import lib.app.ads.AdManager;

import java.util.ArrayList;

public class FindOwnerActivity extends AppCompatActivity
        implements View.OnClickListener, StatusCallback {

    public EditText searchView;
    public InterstitialAd interstitialAd;
    public int maxRegLength = 11;
    public Handler handler = new Handler();
    public Runnable showAdRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_owner);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        searchView = findViewById(R.id.search_view);
        findViewById(R.id.search_btn).setOnClickListener(this);
        searchView.setOnClickListener(this);
        // Input is capped at maxRegLength (11) characters and upper-cased as it is typed; onClick
        // upper-cases and trims it again, so a value made only of spaces becomes empty and is
        // rejected.
        searchView.setFilters(
                new InputFilter[] { new InputFilter.LengthFilter(maxRegLength),
                        new InputFilter.AllCaps() });
        showAdRunnable = new Runnable() {

            @Override
            public void run() {
                if (HomeActivity_TAZ.navigatingFromHome) {
                    showInterstitialAd();
                    HomeActivity_TAZ.navigatingFromHome = false;
                }
            }
        };
    }

    @Override
    public void showResults(ArrayList<VehicleRecord> registration) {
        // A null list means the lookup found nothing; the toast goes through runOnUiThread, so the
        // callback may arrive off the main thread.
        if (registration == null) {
            runOnUiThread(new ToastRunnable(this, "Result not found."));
        } else {
            Bundle bundle = new Bundle();
            // No "key" extra is added, so OwnerInfoActivity reads 0 for it and takes the branch
            // that shows the first record of "reg" and saves the list.
            Intent intent = new Intent(this, OwnerInfoActivity.class);
            bundle.putParcelableArrayList("reg", registration);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        AdManager.onBackNavigation();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_btn) {
            String search = searchView.getText()
                    .toString()
                    .toUpperCase()
                    .trim();
            if (search.isEmpty()) {
                showSnackbar(v, "Please enter registration number");
            } else {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // Only Wi-Fi and mobile count as online; a null NetworkInfo, or any other
                // connection type, leads to the connection snackbar.
                boolean isNetworkEnabled = networkInfo != null
                        && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                        networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
                if (isNetworkEnabled) {
                    try {
                        new RcStatusTask(this, search).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showSnackbar(v,
                        "Please check internet connection.");
                }
            }
            // The keyboard is hidden after every search-button press, whichever branch ran above.
            InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    this.searchView.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The previous resume's ad is destroyed before a new one replaces it, so only the newest
        // ad object stays alive.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this,
                getResources().getString(R.string.fb_interstitial_2));
        interstitialAd.setAdListener(new FindOwnerAdListener(this));
        interstitialAd.loadAd();
        handler.postDelayed(showAdRunnable, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending runnable keeps the ad from showing if the activity leaves the
        // foreground within the three-second delay.
        handler.removeCallbacks(showAdRunnable);
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        runOnUiThread(new ToastRunnable(this, "server is down or internet please try again"));
    }

    public final void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public void showInterstitialAd() {
        // Checking isAdLoaded skips the ad when loading is still in progress or has failed by the
        // time the runnable fires.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
