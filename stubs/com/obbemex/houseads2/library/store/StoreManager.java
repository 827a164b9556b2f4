// Stand-in for the maker's billing library (houseads2 store), which is not served: the store and
// edition enums the app configures, and the "pro" state, which is unpaid unless a test sets it.
package com.obbemex.houseads2.library.store;

public class StoreManager {

    public enum STORE {
        PLAY
    }

    public enum VERSION {
        LITE
    }

    private static volatile boolean pro = false;

    /** Whether the pro upgrade has been bought; false (unpaid) unless a test has said otherwise. */
    public static boolean isPro() {
        return pro;
    }

    /** For tests only: sets what isPro() answers. The app never calls this. */
    public static void setPro(boolean isPro) {
        pro = isPro;
    }
}
