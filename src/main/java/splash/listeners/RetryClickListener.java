package splash.listeners;

import android.view.View;

import com.talrotro.drivinglicenceapply.licenceonline.Splashexit6.activity.Splash2Activity;

/**
 * Click listener that triggers the rate-app action of the activity.
 */
public class RetryClickListener implements View.OnClickListener {

    public final Splash2Activity activity;

    public RetryClickListener(Splash2Activity activity) {
        this.activity = activity;
    }

    /**
     * Despite the class name, a click always goes to rateApp and never retries anything.
     */
    @Override
    public void onClick(View v) {
        activity.rateApp();
    }
}
