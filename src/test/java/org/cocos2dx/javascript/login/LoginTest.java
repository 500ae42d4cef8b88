package org.cocos2dx.javascript.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;

import org.cocos2dx.javascript.StartedAppTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

public class LoginTest extends StartedAppTest {
    private final String picture = "https://pictures.test/ada.png";

    /** What the sign-in activity answers for an account whose sign-in expires at the given time. */
    private Intent account(long expires) {
        return new Intent().putExtra("user_id", "1017").putExtra("name", "Ada")
                .putExtra("picture", picture).putExtra("expires", expires);
    }

    private void signIn(int resultCode, Intent reply) {
        LoginWrapper.getInstance().doLogin();
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginManager.ACTION_SIGN_IN, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, resultCode, reply);
    }

    @Test
    public void signInKeepsTheAccountAndTellsTheGame() {
        LoginWrapper login = LoginWrapper.getInstance();
        signIn(Activity.RESULT_OK, account(System.currentTimeMillis() + 3600_000));
        assertTrue(login.checkLoginState());
        assertEquals("1017", login.getUserId());

        idle();
        assertEquals("Ada", login.getName());
        assertEquals(picture, login.getPhoto());
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .anyMatch(log -> log.msg.contains("cc.BridgeAndroid.loginResult()")));
    }

    @Test
    public void cancelledOrExpiredSignInReadsAsSignedOut() {
        LoginWrapper login = LoginWrapper.getInstance();
        signIn(Activity.RESULT_CANCELED, new Intent());
        assertFalse(login.checkLoginState());

        signIn(Activity.RESULT_OK, account(System.currentTimeMillis() - 1000));
        assertFalse(login.checkLoginState());
    }
}
