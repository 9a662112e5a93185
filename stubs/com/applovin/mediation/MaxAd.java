// Stand-in for AppLovin MAX's MaxAd (not served here): only the members the app calls.
package com.applovin.mediation;

/** A loaded ad. */
public final class MaxAd {
}
