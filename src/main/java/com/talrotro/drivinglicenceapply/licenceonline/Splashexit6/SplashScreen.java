/*
 * Shows a full-screen splash layout and logs a Base64 SHA digest of each signing certificate of
 * the installed package. After 3 s it runs a SplashRunnable given this activity.
 * openSplash2Activity opens Splash2Activity and finishes the splash, so back does not return to
 * it.
 */
package com.talrotro.drivinglicenceapply.licenceonline.Splashexit6;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.talrotro.drivinglicenceapply.licenceonline.R;
import com.talrotro.drivinglicenceapply.licenceonline.Splashexit6.activity.Splash2Activity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import splash.SplashRunnable;

public class SplashScreen extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        try{
            // Any failure while reading signatures is only logged, so the splash still schedules
            // its next step.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures){
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                Log.e("hash key=",new String(Base64.encode(messageDigest.digest(),Base64.DEFAULT)));
            }
        }catch (PackageManager.NameNotFoundException e){
            Log.e("name not found",e.toString());
        }catch (NoSuchAlgorithmException e){
            Log.e("no such an algorithm",e.toString());
        }catch (Exception e){
            Log.e("exception",e.toString());
        }
        Handler handler = new Handler();
        handler.postDelayed(new SplashRunnable(this),3000);
    }

    public void openSplash2Activity() {
        startActivity(new Intent(SplashScreen.this, Splash2Activity.class));
        finish();
    }
}
