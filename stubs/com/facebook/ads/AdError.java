// Stand-in for the ad SDK's error type (the SDK is not served here). The stand-in never fails.
package com.facebook.ads;

public class AdError {
}
