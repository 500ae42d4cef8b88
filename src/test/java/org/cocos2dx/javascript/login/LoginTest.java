/*
 * Signs in through LoginWrapper against the login stub. doLogin starts the sign-in activity for a
 * result. The test answers with receiveResult, which reaches AppActivity.onActivityResult and so
 * the login wrapper. A valid account is signed in at once. Name and photo, and the game's notice,
 * arrive only after the Graph request's delay.
 */
package org.cocos2dx.javascript.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import java.time.Duration;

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
        // The request must be the sign-in action; the reply goes back under the same request so
        // the registered callback receives it.
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginManager.ACTION_SIGN_IN, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, resultCode, reply);
    }

    @Test
    public void signInKeepsTheAccountAndTellsTheGame() {
        LoginWrapper login = LoginWrapper.getInstance();
        // The account expires one hour (3,600,000 ms) from now.
        signIn(Activity.RESULT_OK, account(System.currentTimeMillis() + 3600_000));
        assertTrue(login.checkLoginState());
        assertEquals("1017", login.getUserId());

        // The game hears of the sign-in only once the Graph answer has filled name and photo.
        idle();
        // idle runs only tasks that are due, and the Graph answer waits
        // GraphRequest.REQUEST_MILLIS, so the game has not been told yet.
        assertFalse(toldTheGame());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GraphRequest.REQUEST_MILLIS));
        assertEquals("Ada", login.getName());
        assertEquals(picture, login.getPhoto());
        assertTrue(toldTheGame());
    }

    private static boolean toldTheGame() {
        // The game is told through a bridge log line that calls cc.BridgeAndroid.loginResult(), so
        // the test searches the captured logs for that call.
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .anyMatch(log -> log.msg.contains("cc.BridgeAndroid.loginResult()"));
    }

    @Test
    public void cancelledOrExpiredSignInReadsAsSignedOut() {
        LoginWrapper login = LoginWrapper.getInstance();
        // A cancelled sign-in activity answers with no data.
        signIn(Activity.RESULT_CANCELED, null);
        assertFalse(login.checkLoginState());

        // This expiry lies one second in the past; AccessToken.isExpired is true when now is not
        // before it, so the sign-in must still read as signed out.
        signIn(Activity.RESULT_OK, account(System.currentTimeMillis() - 1000));
        assertFalse(login.checkLoginState());
    }
}
