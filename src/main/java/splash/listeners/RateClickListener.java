package splash.listeners;

import android.view.View;

import com.talrotro.drivinglicenceapply.licenceonline.Splashexit6.activity.Splash2Activity;

/**
 * Click listener that triggers the rate-app action of the activity.
 */
public class RateClickListener implements View.OnClickListener {

    public final Splash2Activity activity;

    public RateClickListener(Splash2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rateApp();
    }
}
