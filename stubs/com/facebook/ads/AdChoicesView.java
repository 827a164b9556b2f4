// Stand-in for the Facebook Audience Network SDK, which is not served: the app only declares a
// field of this type and never creates one.
package com.facebook.ads;

public class AdChoicesView {
}
