// Stand-in for Google Mobile Ads (play-services-ads), which is not served here at a usable version:
// a plain banner view that loads no ad and tells its listener so. Only the members this app calls.
package com.google.ads.mediation.admob;

/** Key under which a request carries the AdMob network extras (for example npa=1). */
public final class AdMobAdapter {
}
