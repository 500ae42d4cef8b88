/*
 * Launches AppActivity under Robolectric and prints the reminders it leaves behind. It sets the
 * word ORBIT, then pauses and stops the activity, which makes the alarm wrapper schedule its
 * reminders. It reads each one back from the shadow AlarmManager and prints its id, trigger time
 * and message.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;

import java.util.Date;

import org.cocos2dx.javascript.alarm.AlarmWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

/** Not a test: the README's start. It launches AppActivity under Robolectric and prints the app's log. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void launch() {
        // Sends Android log output to the console, so the app's own logging shows beside the
        // printed reminders.
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create().start().resume();
        AlarmWrapper.getInstance().setWord("ORBIT");
        // The reminders exist only after stop, so they are read after it.
        controller.pause().stop();
        AlarmManager alarmManager = controller.get().getSystemService(AlarmManager.class);
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            // The saved intent is the one wrapped by the alarm's PendingIntent; its id and message
            // extras describe the reminder.
            Intent reminder = shadowOf(alarm.operation).getSavedIntent();
            System.out.println("reminder " + reminder.getIntExtra("id", 0) + " at " + new Date(alarm.getTriggerAtMs())
                    + ": " + reminder.getStringExtra("message"));
        }
    }
}
