// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads): the callback the app's
// banner and interstitial listeners extend. Only onAdLoaded is called here.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
