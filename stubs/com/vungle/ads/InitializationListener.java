// Stand-in for the Vungle (Liftoff) ads SDK (not served here): only the members the app calls. It
// never initialises and reaches no network.
package com.vungle.ads;

public interface InitializationListener {
}
