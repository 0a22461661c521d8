package splash.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.talrotro.drivinglicenceapply.licenceonline.Splashexit6.activity.Splash2Activity;

/**
 * Click listener that requests storage permission before sharing the app.
 */
public class StoragePermissionClickListener implements View.OnClickListener {

    public final Splash2Activity activity;

    public StoragePermissionClickListener(Splash2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Below Android M, storage permission is granted at install time, so sharing proceeds
        // without a runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // This repeats the outer permission check, so this branch is always entered when
                // the outer one is.
                if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Request code 4 is what the activity's permission result handler matches.
                    // Sharing is not started here; it waits on that result.
                    activity.requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
                }
            } else {
                // Permission is already granted, so sharing starts at once.
                activity.shareApp();
            }
        } else {
            activity.shareApp();
        }
    }
}
