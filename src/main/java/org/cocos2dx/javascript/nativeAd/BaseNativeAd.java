/*
 * Base for native ad types: it holds the placement id, a loading flag and the view and layout
 * resource ids that each subclass sets in its constructor. addNativeAdContainer inflates the
 * container layout into the shared native_parent view, then scales and offsets it by the screen's
 * aspect ratio; removeContainer empties that parent. Loading, showing and destroying do nothing
 * here and are overridden by subclasses.
 */
package org.cocos2dx.javascript.nativeAd;

import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.lucky.wordjourney.money.R;

import org.cocos2dx.javascript.AppActivity;

public class BaseNativeAd {
    protected  final String TAG = "NativeAdWrapper ";

    protected String _placementId = "";
    protected  boolean _isLoading = false;
    /**
     * Set by the subclass; removeContainer only clears the parent when a view with this id is
     * found.
     */
    protected  int _containerId = 0;
    protected  int _containerLayout = 0;

    public BaseNativeAd() {
    }

    protected RelativeLayout getParent() {
        // Searches the whole activity; findViewById yields null if the parent was never added.
        return AppActivity.appActivity.findViewById(R.id.native_parent);
    }

    protected void addNativeAdContainer() {
        RelativeLayout parent = getParent();
        Log.d(TAG, "addNativeAdContainer: parent " + parent);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT ,
                LinearLayout.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = LayoutInflater.from(AppActivity.appActivity.getApplicationContext());
        View view = inflater.inflate(_containerLayout, parent, false);
        view.setLayoutParams(lp);
        parent.addView(view, lp);

        Display display = AppActivity.appActivity.getWindowManager().getDefaultDisplay();

        // On API 28 and later, screens narrower than 9:16 are scaled by (height/width)*9/16; for
        // 1080x2340 the ratio 0.46 is below 0.5625, so scale = 2.1667*0.5625 = 1.21875.
        if(Build.VERSION.SDK_INT>=28){
            float widthHeight = (float) display.getWidth() / (display.getHeight());
            Log.d(TAG, "addNativeAdContainer:>= 28 view width:" + widthHeight + " 9/16:" + 9/16 + " T:" + (widthHeight < 9/16));
            if (widthHeight < 9f/16f) {
                float scale =((float) display.getHeight() / display.getWidth()) * 9f/16f;
                view.setScaleX(scale);
                view.setScaleY(scale);
                // Places the view at half the parent's Y plus a fixed pixel offset, larger when
                // scaled.
                view.setY(parent.getY()/2+56);
                Log.d(TAG, "addNativeAdContainer: >= 28 view width:" + scale);
            } else {
                view.setY(parent.getY()/2+36);
                Log.d(TAG, "addNativeAdContainer: >= 28 ");
            }
        }else{
            Log.d(TAG, "addNativeAdContainer: view width:" + (float) display.getWidth() / (display.getHeight()));

            // Below API 28 a narrow screen scales by height/(height-80); a height of 2160 gives
            // 2160/2080, about 1.04.
            if ((float) display.getWidth() / (display.getHeight()) < 9f/16f) {
                float scale =(float) display.getHeight() / (display.getHeight() - 80);
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setY(parent.getY()/2+51);
                Log.d(TAG, "addNativeAdContainer: view width:" + display.getHeight() + "      " + display.getWidth());

            } else {
                view.setY(parent.getY()/2+36);
            }
        }

        Log.d(TAG, "addNativeAdContainer: container " + parent.findViewById(_containerId));
    }

    protected void removeContainer() {
        RelativeLayout parent = getParent();
        if (parent != null && parent.findViewById(_containerId) != null) {
            // Removes every child of the parent, not just this container.
            parent.removeAllViews();
        }
    }

    public boolean isAdLoaded() {
        // Always throws here, so each subclass that NativeAdWrapper polls must override it.
        throw new RuntimeException("Stub!");
    }
    public void destroyNativeAd() {}
    public void loadAd() {}
    public void showAd() {}

}
