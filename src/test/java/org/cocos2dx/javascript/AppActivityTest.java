/*
 * Checks that a started AppActivity has stored itself in appActivity, laid out its native_parent
 * view and reads as signed out.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import cn.lucky.wordjourney.money.R;

import org.cocos2dx.javascript.login.LoginWrapper;
import org.junit.Test;

public class AppActivityTest extends StartedAppTest {
    @Test
    public void startsWithTheWrappersJoined() {
        assertSame(activity, AppActivity.appActivity);
        assertNotNull(activity.findViewById(R.id.native_parent));
        // StartedAppTest clears the current access token before launch, so a fresh start has no
        // signed-in user.
        assertFalse(LoginWrapper.getInstance().checkLoginState());
    }
}
