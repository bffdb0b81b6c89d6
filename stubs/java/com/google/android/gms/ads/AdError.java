// Stand-in for Google Mobile Ads (an ad service, not served here): fills every request with a blank ad.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
