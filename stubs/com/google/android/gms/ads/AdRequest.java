// Stand-in for the AdMob SDK, which is not served: an ad request and its builder. With no
// network there is nothing to send, so the request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    /** Error code reported when no ad is available; the stand-in reports it for every load. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
