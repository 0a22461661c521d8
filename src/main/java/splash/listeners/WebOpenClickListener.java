/*
 * Starts WebActivity from the wrapped Splash2Activity when the activity reports a network
 * connection, and otherwise shows a short no-internet toast instead of navigating.
 */
package splash.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talrotro.drivinglicenceapply.licenceonline.Splashexit6.activity.Splash2Activity;
import com.talrotro.drivinglicenceapply.licenceonline.Splashexit6.activity.WebActivity;

/**
 * Click listener for the "web open" action, which checks connectivity before
 * launching WebActivity.
 */
public class WebOpenClickListener implements View.OnClickListener {

    public final Splash2Activity activity;

    public WebOpenClickListener(Splash2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkConnected()) {
            // The intent is built from the application context but started through the activity,
            // so no new-task flag is needed.
            activity.startActivity(new Intent(activity.getApplicationContext(), WebActivity.class));
        } else {
            Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }
}
