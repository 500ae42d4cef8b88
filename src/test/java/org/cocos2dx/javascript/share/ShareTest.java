/*
 * Shares a code through ShareWrapper. With a package named com.facebook.orca installed,
 * isContainMessage is true. share then starts an ACTION_SEND aimed at that package, with the code
 * in single quotes in its text. Without it, nothing starts and a toast says Messenger is missing.
 */
package org.cocos2dx.javascript.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.cocos2dx.javascript.StartedAppTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends StartedAppTest {
    @Test
    public void sharesTheCodeToMessenger() {
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.facebook.orca";
        // Installing a bare PackageInfo under the Messenger package name is enough for
        // isContainMessage to find it.
        shadowOf(activity.getPackageManager()).installPackage(messenger);
        ShareWrapper share = ShareWrapper.getInstance();
        assertTrue(share.isContainMessage());

        share.share("K7Q2");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.facebook.orca", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("'K7Q2'"));
    }

    @Test
    public void withoutMessengerTheShareSaysSo() {
        // With activity checks on, Robolectric throws for an intent no installed activity
        // resolves, so the share must start nothing when Messenger is absent.
        shadowOf(activity.getApplication()).checkActivities(true);
        ShareWrapper share = ShareWrapper.getInstance();
        assertFalse(share.isContainMessage());

        share.share("K7Q2");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Messenger have not been installed.", ShadowToast.getTextOfLatestToast());
    }
}
