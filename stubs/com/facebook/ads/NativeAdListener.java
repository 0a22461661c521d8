// Stand-in for the ad SDK's native-ad listener (the SDK is not served here).
package com.facebook.ads;

public interface NativeAdListener {
    void onAdLoaded(Ad ad);
}
