// Stand-in for the ad network's back-press ad: there is no ad network here and nothing is handed
// in, so the hook only logs that it ran.
package lib.app.ads;

import android.util.Log;

public class AdManager {
    public static void onBackNavigation() {
        Log.i("AdManager", "back-navigation ad: nothing to show without an ad network");
    }
}
