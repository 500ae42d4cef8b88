/*
 * Google Mobile Ads native ad shown through a TemplateView. The constructor builds one AdLoader
 * that appends each delivered ad to _unifiedNativeAds. loadAd requests _adCount ads only when
 * nothing is loading and the list is empty, and showAd puts the first ad in the list into the
 * template inside the container. destroyNativeAd drops that ad so the next load can run, which
 * means isAdLoaded is true while an ad is waiting in the list.
 */
package org.cocos2dx.javascript.nativeAd;

import android.util.Log;

import cn.lucky.wordjourney.money.R;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class GoogleNativeAd extends BaseNativeAd {

    private AdLoader _adLoader = null;
    /**
     * Received ads; showAd uses index 0 and destroyNativeAd removes index 0.
     */
    private List<UnifiedNativeAd> _unifiedNativeAds = new ArrayList<>();
    private int _adCount = 0;
    private TemplateView _templateView = null;

    public GoogleNativeAd(String placementId) {
        this._placementId = placementId;
        _containerId=R.id.native_ad_google_container;
        _containerLayout=R.layout.native_ad_google_container;
        // One ad per request.
        _adCount=1;

        _adLoader = new AdLoader.Builder(AppActivity.appActivity, _placementId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Log.d(TAG, "onUnifiedNativeAdLoaded: " + _placementId);
                        _unifiedNativeAds.add(unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d(TAG, "onAdFailedToLoad: " + errorCode + _placementId);
                    }

                    @Override
                    public void onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                        Log.d(TAG, "onAdClicked: " + _placementId);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
    }

    public void loadAd() {
        if(_adLoader.isLoading()){return;}
        // An ad still waiting in the list blocks new requests until destroyNativeAd removes it.
        if (_unifiedNativeAds.size() > 0 ) {return;}
        Log.d(TAG, "start loadAd: "  );
        _adLoader.loadAds(new AdRequest.Builder().build(), _adCount);
    }

    public void showAd()
    {
        addNativeAdContainer();
        _templateView = getParent().findViewById(_containerId);
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        _templateView.setStyles(styles);
        // loadOrShow reaches this only after isAdLoaded has returned true, so index 0 exists at
        // that point.
        _templateView.setNativeAd(_unifiedNativeAds.get(0));
    }

    public boolean isAdLoaded(){return (!_adLoader.isLoading() &&  _unifiedNativeAds.size() != 0);}

    @Override
    public void destroyNativeAd() {

        if(_templateView != null) {
            _templateView.destroyNativeAd();
            _templateView = null;
        }
        // Removing the shown ad empties the list, which lets the next loadAd send a new request.
        _unifiedNativeAds.remove(0);
        removeContainer();
    }
}
