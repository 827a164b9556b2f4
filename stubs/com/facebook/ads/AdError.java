// Stand-in for the Facebook Audience Network SDK, which is not served: a load error.
package com.facebook.ads;

public final class AdError {

    /** Reported for every load, since there is no network to fill an ad. */
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
