package lib.app.ads.core;

import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

/**
 * Puts a plain view of the holder's ad into the layout once the ad has loaded.
 */
public class NativeAdLoadListener implements NativeAdListener {

    public final NativeAdHolder holder;
    public final NativeAdLayout layout;

    public NativeAdLoadListener(NativeAdHolder holder, NativeAdLayout layout) {
        this.holder = holder;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        TextView adView = new TextView(holder.context);
        adView.setText("Ad");
        layout.removeAllViews();
        layout.addView(adView);
    }
}
