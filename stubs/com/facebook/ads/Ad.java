// Stand-in for the ad SDK's Ad type (the SDK is not served here): what every ad object is.
package com.facebook.ads;

public interface Ad {
}
