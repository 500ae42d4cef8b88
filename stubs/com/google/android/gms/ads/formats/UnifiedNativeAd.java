// Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): the ad's headline is a placeholder
// made from the ad unit id that loaded it.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    private final String adUnitId;

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "An ad for unit " + adUnitId;
    }
}
