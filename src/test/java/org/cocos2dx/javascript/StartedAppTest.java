package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.AccessToken;

import java.lang.reflect.Field;

import org.cocos2dx.javascript.alarm.AlarmWrapper;
import org.cocos2dx.javascript.login.LoginWrapper;
import org.cocos2dx.javascript.nativeAd.NativeAdWrapper;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each test starts AppActivity the way the app starts, in a fresh process. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedAppTest {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startApp() throws Exception {
        // Robolectric keeps static fields from one test to the next; a new process starts without the
        // wrappers' state and signed out.
        for (Class<?> wrapper : new Class<?>[] {AlarmWrapper.class, LoginWrapper.class, NativeAdWrapper.class}) {
            Field instance = wrapper.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        AccessToken.setCurrentAccessToken(null);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
