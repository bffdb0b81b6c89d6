// Stand-in for Google Mobile Ads (an ad service, not served here): fills every request with a blank ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
