/*
 * Shows an Audience Network native ad for one placement. loadAd builds a new NativeAd and attaches
 * a listener that clears the loading flag on load or error; on a click it destroys the ad, reloads
 * and tells NativeAdWrapper. showAd expects a loaded ad: it inflates the base container, inflates
 * the ad layout into it, fills the text views and registers the title and button as clickable.
 * destroyNativeAd releases the ad and empties the shared parent.
 */
package org.cocos2dx.javascript.nativeAd;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lucky.wordjourney.money.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class FbNativeAd extends BaseNativeAd {

    private NativeAd nativeAd = null;

    public FbNativeAd(String placementId) {
        this._placementId = placementId;
        _containerId=R.id.native_ad_fb_container;
        _containerLayout=R.layout.native_ad_fb_container;
    }

    public void loadAd() {
        // Guards against overlapping requests. The flag stays true until onError, onAdLoaded or
        // destroyNativeAd clears it.
        if (_isLoading) {return;}
        _isLoading = true;
        // A fresh NativeAd per load; the listener is attached before loadAd so its callbacks reach
        // this object.
        nativeAd = new NativeAd(AppActivity.appActivity, _placementId);
        setListener();
        nativeAd.loadAd();
        Log.d(TAG, "loadAd: " + _placementId);
    }

    public void showAd() {
        Log.d(TAG, "showAd: " + _placementId);

        addNativeAdContainer();

        // Drops any views bound to this ad before binding the new ones.
        nativeAd.unregisterView();
        // The container just inflated by addNativeAdContainer, found by the id this class set as
        // _containerId.
        NativeAdLayout nativeAdLayout= getParent().findViewById(_containerId);
        View adView = newNativeAdView(nativeAdLayout);

        addAdOptionsView(nativeAdLayout);


        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Media and icon views are passed separately; only the title and button are listed as
        // clickable.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    public boolean isAdLoaded(){
        // Ready only when loaded and not invalidated; false before the first load.
        return null !=nativeAd && nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated();
    }

    private void onClickNativeAd() {
        // Destroy clears the loading flag and the views, so the loadAd that follows starts a new
        // request instead of returning early.
        destroyNativeAd();
        loadAd();
        // The wrapper then posts its own destroy, reload and a new show for the next ad.
        NativeAdWrapper.getInstance().clickNativeAd();
    }

    public void destroyNativeAd() {
        if (nativeAd  != null) nativeAd.destroy();
        // A destroyed ad never reports its load, so the next loadAd must start a new one.
        _isLoading = false;
        // Views are removed even when no ad exists, leaving the parent empty.
        removeContainer();
    }

    private void setListener() {
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets." + _placementId);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage() + _placementId);
                _isLoading = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!" + _placementId);
                _isLoading = false;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!" + _placementId);
                onClickNativeAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!" + _placementId);
            }
        });
    }

    private View newNativeAdView(NativeAdLayout nativeAdLayout) {
        LayoutInflater inflater = LayoutInflater.from(AppActivity.appActivity);
        // Inflated without attaching so the layout params come from the container; it is added by
        // hand next.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        return adView;
    }

    private void addAdOptionsView(NativeAdLayout nativeAdLayout) {
        // Looked up in the whole activity and emptied each show, so only one options view remains.
        LinearLayout adChoicesContainer = AppActivity.appActivity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(AppActivity.appActivity.getApplicationContext(), nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
    }

}
