// Stand-in for Google Mobile Ads (play-services-ads), which is not served here at a usable version:
// a plain banner view that loads no ad and tells its listener so. Only the members this app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
