package lib.app.ads.core;

import android.content.Context;

import com.facebook.ads.NativeAd;

/**
 * Keeps a native ad together with the context its view is built in.
 */
public class NativeAdHolder {
    public Context context;
    public NativeAd nativeAd;
}
