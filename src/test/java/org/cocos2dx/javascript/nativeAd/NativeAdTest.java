/*
 * Loads, shows and removes native ads through NativeAdWrapper inside the activity's native_parent
 * view. In these tests the second argument of initNativeAd picks the network: 0 loads an Audience
 * Network ad and 1 an AdMob ad. Audience Network loads are posted without delay, so idle is
 * enough. AdMob loads wait AdLoader.REQUEST_MILLIS. The test checks the shown views by their ids
 * and texts.
 */
package org.cocos2dx.javascript.nativeAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lucky.wordjourney.money.R;

import com.google.android.gms.ads.AdLoader;

import java.time.Duration;

import org.cocos2dx.javascript.StartedAppTest;
import org.junit.Test;

public class NativeAdTest extends StartedAppTest {
    private RelativeLayout parent() {
        return activity.findViewById(R.id.native_parent);
    }

    private TextView shown(int id) {
        return parent().findViewById(id);
    }

    /**
     * Advances the clock by AdLoader.REQUEST_MILLIS (1000 ms) so the delayed AdMob loads arrive;
     * idle alone would not run them.
     */
    private static void waitForRequests() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdLoader.REQUEST_MILLIS));
    }

    @Test
    public void audienceNetworkAdShowsAndRemoves() {
        NativeAdWrapper ads = NativeAdWrapper.getInstance();
        ads.initNativeAd("fb-home", 0);
        idle();
        ads.showNativeAd();
        idle();
        assertEquals("Advertiser of fb-home", shown(R.id.native_ad_title).getText().toString());
        assertEquals("Open fb-home", shown(R.id.native_ad_call_to_action).getText().toString());

        ads.removeNativeAd();
        idle();
        // Removing empties native_parent entirely.
        assertEquals(0, parent().getChildCount());
        // Showing again after a remove brings the same placement back, so a removed Audience
        // Network ad stays ready to show.
        ads.showNativeAd();
        idle();
        assertEquals("Advertiser of fb-home", shown(R.id.native_ad_title).getText().toString());
    }

    @Test
    public void adMobAdShowsThroughItsTemplateAndGivesWayWhileReloading() {
        NativeAdWrapper ads = NativeAdWrapper.getInstance();
        ads.initNativeAd("admob-unit", 1);
        waitForRequests();
        ads.showNativeAd();
        idle();
        assertEquals("An ad for unit admob-unit", shown(R.id.native_ad_google_container).getText().toString());

        // Removing it starts AdMob's next request; until it answers, only the Audience Network ad is loaded.
        ads.initNativeAd("fb-home", 0);
        idle();
        ads.removeNativeAd();
        idle();
        ads.showNativeAd();
        idle();
        // No AdMob template appears while its reload is pending; the loaded Audience Network ad is
        // shown instead.
        assertNull(shown(R.id.native_ad_google_container));
        assertEquals("Advertiser of fb-home", shown(R.id.native_ad_title).getText().toString());
    }

    @Test
    public void clickOnAnAudienceNetworkAdShowsItsNextAd() {
        NativeAdWrapper ads = NativeAdWrapper.getInstance();
        ads.initNativeAd("fb-home", 0);
        idle();
        ads.showNativeAd();
        idle();
        TextView clicked = shown(R.id.native_ad_call_to_action);

        // Clicking the call to action reports onAdClicked, after which a new view with the same
        // text replaces the clicked one.
        clicked.performClick();
        idle();
        TextView next = shown(R.id.native_ad_call_to_action);
        assertNotSame(clicked, next);
        assertEquals("Open fb-home", next.getText().toString());

        ads.removeNativeAd();
        idle();
        assertEquals(0, parent().getChildCount());
    }
}
