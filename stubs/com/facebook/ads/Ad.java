// Stand-in for the Facebook Audience Network SDK, which is not served: the ad type passed to listeners.
package com.facebook.ads;

public interface Ad {
}
