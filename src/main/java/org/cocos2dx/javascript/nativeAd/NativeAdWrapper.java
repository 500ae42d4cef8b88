/*
 * Single entry point that owns the registered native ads and decides which one is on screen.
 * onCreate must run first: it creates a Handler on the calling thread's looper, initializes both
 * ad SDKs and adds the parent layout the ads draw into. initNativeAd registers an ad by type and
 * starts its load; show, remove and click work is all posted to the handler. _baseNativeAd holds
 * the ad on screen and _isShowed blocks further shows until a remove or click clears it.
 */
package org.cocos2dx.javascript.nativeAd;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.lucky.wordjourney.money.R;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class NativeAdWrapper {

    private final String TAG = "NativeAdWrapper";
    private List<BaseNativeAd> _baseNativeAds = new ArrayList<>();
    private BaseNativeAd _baseNativeAd = null;
    private static NativeAdWrapper mInstance;

    /**
     * Bound to the thread that called onCreate; every posted runnable runs there in order.
     */
    private Handler _handler = null;

    private boolean _isShowed = false;

    public static NativeAdWrapper getInstance() {
        if (mInstance == null)
            mInstance = new NativeAdWrapper();
        return mInstance;
    }

    public void onCreate() {
        Log.d(TAG, "onCreate: ");

        _handler = new Handler();

        AudienceNetworkAds.initialize(AppActivity.appActivity.getApplicationContext());
        MobileAds.initialize(AppActivity.appActivity, "ca-app-pub-0000000000000000~0000000000");
        addNativeAdParent();
    }

    public void initNativeAd(String placement,int adtype){

        BaseNativeAd baseNativeAd = null;
        // Type 0 builds an FbNativeAd, 1 a GoogleNativeAd; loading starts right after
        // registration.
        if (adtype == 0){
            baseNativeAd = new FbNativeAd(placement);
        }else if (1 == adtype){
            baseNativeAd = new GoogleNativeAd(placement);
        }
        _baseNativeAds.add(baseNativeAd);
        baseNativeAd.loadAd();
    }

    private void addNativeAdParent() {
        Log.d(TAG, "addNativeAdParent: ");
        LinearLayout.LayoutParams aLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT ,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(AppActivity.appActivity.getApplicationContext());
        View v = inflater.inflate(R.layout.native_ad_parent, null);
        v.setLayoutParams(aLayout);

        AppActivity.appActivity.addContentView(v, aLayout);
    }

    public void showNativeAd() {
        // Ignored while an ad is showing; removeNativeAd and clickNativeAd clear the flag.
        if (_isShowed) {return;}

        _handler.post(new Runnable() {
            @Override
            public void run() {
                loadOrShow();
            }
        });
    }

    private void loadOrShow(){
        if (_baseNativeAds.size() == 0 ) {return;}
        // Checked again here, where the flag is set, so a second show posted before it is ignored.
        if (_isShowed) {return;}

        // Picks the first loaded ad in registration order and asks earlier unloaded ones to load;
        // with [A unloaded, B loaded, C], A.loadAd runs, B is shown and C is untouched.
        for (BaseNativeAd baseNativeAd : _baseNativeAds) {

            if (baseNativeAd.isAdLoaded()) {
                _baseNativeAd = baseNativeAd;
                break;
            }else{
                baseNativeAd.loadAd();
            }
        }

        // If none is loaded nothing shows and _isShowed stays false, so a later showNativeAd tries
        // again.
        if (_baseNativeAd != null) {
            _baseNativeAd.showAd();
            _isShowed  = true;
        }
    }

    public void removeNativeAd()
    {

        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_baseNativeAd != null) {
                    _baseNativeAd.destroyNativeAd();
                    // Reloads the same ad right after destroying it so it can be ready for the
                    // next show.
                    _baseNativeAd.loadAd();
                    _baseNativeAd = null;
                    _isShowed  = false;
                }
            }
        });

    }

    public void clickNativeAd()
    {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                // Expects an ad to be showing, as it is when a shown FbNativeAd reports a click.
                _baseNativeAd.destroyNativeAd();
                _baseNativeAd.loadAd();
                _baseNativeAd = null;
                _isShowed  = false;
                // Posts a new show at once, which picks whichever registered ad is loaded by then.
                showNativeAd();
            }
        });
    }

    /**
     * Same teardown as removeNativeAd but leaves _isShowed unchanged.
     */
    private void clearView(){
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_baseNativeAd != null) {
                    _baseNativeAd.destroyNativeAd();
                    _baseNativeAd.loadAd();
                    _baseNativeAd = null;
                }
            }
        });
    }
}
