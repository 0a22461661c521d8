/*
 * Acts as the start menu shown after the splash: a start button that opens HomeActivity_TAZ once
 * storage permissions are held, plus more-apps, rate, share and privacy buttons wired to listener
 * objects given this activity, along with banner and native ads. The start button's check requests
 * missing permissions with code 2000, and that result may show a rationale dialog that asks again;
 * share results arrive under code 4. Back-press exit depends on the live network state and the
 * fields backPressedOnce, noNetworkMode and exitState. shareApp, openDeveloperPage and rateApp
 * each start an outside activity, and the last two turn a missing handler into a toast.
 */
package com.talrotro.drivinglicenceapply.licenceonline.Splashexit6.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

import lib.app.ads.core.AdBannerLoader;
import lib.app.ads.core.NativeAdHolder;
import lib.app.ads.core.NativeAdLoadListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.snackbar.Snackbar;
import com.talrotro.drivinglicenceapply.licenceonline.Activity.HomeActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.R;
import lib.app.ads.AdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import splash.listeners.ConnectivityClickListener;
import splash.listeners.RateClickListener;
import splash.listeners.StoragePermissionClickListener;
import splash.listeners.WebOpenClickListener;

public class Splash2Activity extends AppCompatActivity implements View.OnClickListener {

    public ImageView startButton, moreAppsButton, rateButton, shareButton, privacyButton;
    public LinearLayout bannerLayout;
    /**
     * Set by a back press and cleared 2 s later by a posted runnable; a press made while it is
     * true exits.
     */
    public boolean backPressedOnce = false;
    /**
     * Starts false and is not changed in this class. Only when it is true and the device is online
     * does back skip the double-press rule.
     */
    public boolean noNetworkMode = false;

    /**
     * Read only by the noNetworkMode branch of onBackPressed, where 0 lets a single press exit;
     * onCreate resets it to 0.
     */
    public int exitState = 0;


    /**
     * Offline, and online while noNetworkMode is false, the rule is the same: a second press
     * within 2 s ends every activity of the task and then calls AdManager.onBackNavigation(). Online
     * with noNetworkMode set, one press exits only while exitState is 0; otherwise back does
     * nothing.
     */
    @Override
    public void onBackPressed() {
        if (!isNetworkConnected()){
            if (backPressedOnce){
                finishAffinity();
                AdManager.onBackNavigation();
            }
            backPressedOnce = true;
            // The snackbar is anchored to bannerLayout, which onCreate must already have set. Its
            // text is forced white, and a long toast repeats the same prompt.
            Snackbar snack1 = Snackbar.make(bannerLayout,
                    "click BACK again to exit",Snackbar.LENGTH_SHORT);
            View viewsnack = snack1.getView();
            ((TextView) viewsnack.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snack1.show();
            Toast.makeText(this, "click BACK again to exit", Toast.LENGTH_LONG).show();
            (new Handler()).postDelayed(new Runnable(){
                @Override
                public void run(){
                    backPressedOnce = false;
                }
            }, 2000L);
        }else {
            if (noNetworkMode) {
                if (exitState == 0){
                    finishAffinity();
                }
                return;
            }
            // This branch repeats the offline one step for step, so any change must be made to
            // both.
            if (backPressedOnce){
                finishAffinity();
                AdManager.onBackNavigation();
            }
            backPressedOnce = true;
            Snackbar snack1 = Snackbar.make(bannerLayout,
                    "click BACK again to exit",Snackbar.LENGTH_SHORT);
            View viewsnack = snack1.getView();
            ((TextView) viewsnack.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snack1.show();
            Toast.makeText(this, "click BACK again to exit", Toast.LENGTH_LONG).show();
            (new Handler()).postDelayed(new Runnable(){
                @Override
                public void run(){
                    backPressedOnce = false;
                }
            }, 2000L);
        }
    }

    /**
     * True while a network is connected or connecting; no active network at all gives false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting());
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Reset so each new instance starts with single-press exit allowed in the noNetworkMode
        // branch.
        exitState = 0;
        bannerLayout = findViewById(R.id.banner_layout);
        startButton = findViewById(R.id.start);
        moreAppsButton = findViewById(R.id.get_more);
        rateButton = findViewById(R.id.rate);
        shareButton = findViewById(R.id.ic_shar);
        privacyButton = findViewById(R.id.ic_priv);

        // Each listener receives this activity, while the start button is handled by this class's
        // own onClick.
        moreAppsButton.setOnClickListener(new ConnectivityClickListener(this));
        startButton.setOnClickListener(this);
        shareButton.setOnClickListener(new StoragePermissionClickListener(this));
        rateButton.setOnClickListener(new RateClickListener(this));
        privacyButton.setOnClickListener(new WebOpenClickListener(this));
        new AdBannerLoader().loadBanner(this,findViewById(R.id.facebook_banner));

        // Load the native ad only while a network is available
        NativeAdHolder nativeAdHolder = new NativeAdHolder();
        NativeAdLayout nativeAdLayout = findViewById(R.id.facebook_native);
        nativeAdHolder.context = this;
        // Same connected-or-connecting test as isNetworkConnected, read through the holder's
        // context. When offline, no native ad is created and the native layout gets no ad.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) nativeAdHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            nativeAdHolder.nativeAd = new NativeAd(this, "YOUR_NATIVE_PLACEMENT_ID");
            nativeAdHolder.nativeAd.setAdListener(new NativeAdLoadListener(nativeAdHolder, nativeAdLayout));
            nativeAdHolder.nativeAd.loadAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the start button is handled here. Below Android 6.0 permissions are granted at
        // install, so the home screen opens at once.
        if (v.getId() == R.id.start)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                startActivity(new Intent(Splash2Activity.this, HomeActivity_TAZ.class));
            } else {
                // Go on only when the storage permissions are granted
                if (checkStoragePermission()) {
                    startActivity(new Intent(Splash2Activity.this, HomeActivity_TAZ.class));
                }

            }
    }


    /**
     * Returns true only when both read and write storage are granted. Otherwise it requests just
     * the missing ones with code 2000 and returns false; for example, write granted and read
     * denied requests read alone. A later grant does not open the home screen by itself, so start
     * must be pressed again.
     */
    public boolean checkStoragePermission() {
        int writePermission = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        int readPermission = (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE));

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 2000);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 4 shares the app when its first result is granted; a refusal, or an
            // interrupted request with no results, asks again for read access only, with code 1.
            case 4: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareApp();
                } else {
                    // Request read storage permission again
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                        }, 1);
                    }
                }
                return;
            }

            // Both permissions start as PERMISSION_GRANTED, so a name missing from the result
            // arrays counts as granted. Results are matched to names by index.
            case 2000: {
                Map<String, Integer> perms = new HashMap<>();

                // Initialize the map with both permissions
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // An empty result means the request was interrupted, and then nothing is shown.
                if (grantResults.length > 0) {
                    // The loop runs over permissions.length while indexing grantResults, so both
                    // arrays must have the same length.
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], Integer.valueOf(grantResults[i]));
                    }
                    // Check for both permissions
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        // A rationale is due when the user denied without choosing
                        // never-ask-again. The dialog's OK re-runs checkStoragePermission, which
                        // requests only what is still missing, while Cancel does nothing.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat
                                .shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            DialogInterface.OnClickListener permissionDialogListener=new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if(which==DialogInterface.BUTTON_POSITIVE){
                                        checkStoragePermission();
                                    }
                                }
                            };
                            AlertDialog.Builder builder=new AlertDialog.Builder(Splash2Activity.this);
                            builder.setMessage("Permission required for this app");
                            builder.setPositiveButton("OK",permissionDialogListener);
                            builder.setNegativeButton("Cancel",permissionDialogListener);
                            AlertDialog dialog=builder.create();
                            dialog.show();
                        } else {
                            //user has pressed never ask again Or/And Permissions are disabled go to settings to enable permissions
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();

                        }

                    }
                }
            }
        }
    }

    /**
     * Each call inserts a new copy of the banner drawable into the media store and shares it with
     * a text naming the app and its store page; the chooser lets the user pick the target app.
     */
    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        String shareMessage = "Online Driving Licence" + " Created By :";
        shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.talrotro.drivinglicenceapply.licenceonline";
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        Uri bmpUri = Uri.parse(MediaStore.Images.Media
                .insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.banner), null, null));
        intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    /**
     * Opens the developer page in whatever app handles the link; if no app can, a long toast is
     * shown instead of a crash.
     */
    public void openDeveloperPage() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens this app's store page, and the catch below turns a missing handler into a toast.
     */
    public void rateApp() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.talrotro.drivinglicenceapply.licenceonline");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // Open the store page in a fresh task
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

}
