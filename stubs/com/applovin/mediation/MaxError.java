// Stand-in for AppLovin MAX's MaxError (not served here): only the members the app calls.
package com.applovin.mediation;

/** Why a load failed (here: no ad unit id). */
public final class MaxError {
}
