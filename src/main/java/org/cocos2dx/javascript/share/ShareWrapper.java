/*
 * Sends an invitation code as plain text to one hardcoded messaging-app package, and checks
 * whether that package is installed. Both use the activity held statically in
 * AppActivity.appActivity, so it must be set before either call; a lazily created single instance
 * serves both.
 */
package org.cocos2dx.javascript.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import org.cocos2dx.javascript.AppActivity;

public class ShareWrapper {
    private static ShareWrapper mInstance ;

    public static ShareWrapper getInstance(){
        if(mInstance==null){
            mInstance=new ShareWrapper();
        }
        return mInstance;

    }

    public void share(String     code){

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Pinning the intent to this one package makes startActivity throw
        // ActivityNotFoundException when the app is absent, which the catch below turns into a
        // short toast.
        shareIntent.setPackage("com.facebook.orca");
        // With code "AB12", the text is the link, a comma and newline, then "My invitation code
        // 'AB12' Come and play with me!".
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://invite.example/share,\n" +
                "My invitation code '" + code + "' Come and play with me!");
        shareIntent.setType("text/plain");
        try {
            AppActivity.appActivity.startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(AppActivity.appActivity, "Messenger have not been installed.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 是否包含messenger
     */
    public synchronized boolean isContainMessage() {
        PackageInfo tempPackageInfo = null;
        boolean containMessenger = false;
        try {
            // If the package is not installed, NameNotFoundException skips the assignment, so the
            // method returns false.
            tempPackageInfo = AppActivity.appActivity.getBaseContext().getPackageManager().getPackageInfo(
                    "com.facebook.orca", PackageManager.GET_ACTIVITIES);
            if (tempPackageInfo != null) {
                containMessenger = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d("ShareWrapper", "isContainMessage: " + containMessenger);
        return containMessenger;
    }


}
