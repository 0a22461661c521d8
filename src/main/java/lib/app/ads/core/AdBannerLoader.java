package lib.app.ads.core;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

/**
 * Loads a banner ad and shows it in the given layout.
 */
public class AdBannerLoader {

    public void loadBanner(Context context, NativeAdLayout layout) {
        NativeAdHolder holder = new NativeAdHolder();
        holder.context = context;
        holder.nativeAd = new NativeAd(context, "YOUR_BANNER_PLACEMENT_ID");
        holder.nativeAd.setAdListener(new NativeAdLoadListener(holder, layout));
        holder.nativeAd.loadAd();
    }
}
