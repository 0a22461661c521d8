/*
 * Opens the developer page from the wrapped Splash2Activity only when that activity reports a
 * network connection. Otherwise it shows a short no-internet toast and does nothing else. The
 * activity is fixed at construction.
 */
package splash.listeners;

import android.view.View;
import android.widget.Toast;

import com.talrotro.drivinglicenceapply.licenceonline.Splashexit6.activity.Splash2Activity;

/**
 * Click listener for the developer link, which requires a network connection.
 */
public class ConnectivityClickListener implements View.OnClickListener {

    public final Splash2Activity activity;

    public ConnectivityClickListener(Splash2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkConnected()) {
            activity.openDeveloperPage();
        } else {
            Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }
}
