// Stand-in for the Facebook Audience Network SDK, which is not served: base of native ads,
// holding the media cache flags.
package com.facebook.ads;

public abstract class NativeAdBase {

    public enum MediaCacheFlag {
        ALL
    }
}
