/*
 * Drives the alarm wrapper through the activity's life cycle and calls MyAlarmReceiver directly.
 * Stopping schedules nine reminders from two hours to seven days out, and five of them quote the
 * word given to setWord. Restarting clears both the alarms and any posted notification. The
 * receiver posts a notification that opens AppActivity. It counts the badge only when the reminder
 * carries a badge extra.
 */
package org.cocos2dx.javascript.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.StartedAppTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class AlarmTest extends StartedAppTest {
    /**
     * One hour in milliseconds, 3,600,000.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private List<ScheduledAlarm> scheduled() {
        return shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    private NotificationManager notifications() {
        return activity.getSystemService(NotificationManager.class);
    }

    /**
     * Looks up a scheduled reminder by its id extra and fails with that id when none matches. 0
     * stands for an intent with no id.
     */
    private Intent reminder(int id) {
        for (ScheduledAlarm alarm : scheduled()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getIntExtra("id", 0) == id) {
                return intent;
            }
        }
        throw new AssertionError("no reminder " + id);
    }

    @Test
    public void stopSchedulesTheRemindersAndStartClearsThem() {
        AlarmWrapper.getInstance().setWord("ORBIT");
        // Read before stop, so trigger offsets are measured from here; the 5000 ms tolerances
        // below cover the time the steps take.
        long now = System.currentTimeMillis();
        controller.pause().stop();

        List<ScheduledAlarm> alarms = scheduled();
        assertEquals(9, alarms.size());
        Set<Integer> withWord = new HashSet<>();
        long first = Long.MAX_VALUE;
        long last = 0;
        for (ScheduledAlarm alarm : alarms) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // The word appears in double quotes inside the message.
            if (intent.getStringExtra("message").contains("\"ORBIT\"")) {
                withWord.add(intent.getIntExtra("id", 0));
            }
            first = Math.min(first, alarm.getTriggerAtMs());
            last = Math.max(last, alarm.getTriggerAtMs());
        }
        assertEquals(Set.of(1, 2, 3, 5, 8), withWord);
        // The earliest reminder fires 2 hours after stop (7,200,000 ms) and the latest 168 hours
        // later (604,800,000 ms).
        assertEquals(2 * HOUR, first - now, 5000);
        assertEquals(7 * 24 * HOUR, last - now, 5000);

        new MyAlarmReceiver().onReceive(activity.getApplicationContext(), reminder(1));
        assertEquals(1, shadowOf(notifications()).size());

        // Restarting and resuming runs onRestart, onStart and onResume, and together these must
        // remove every scheduled alarm and the posted notification.
        controller.restart().resume();
        assertTrue(scheduled().isEmpty());
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void receiverPostsTheReminderAndCountsTheBadge() {
        controller.pause().stop();
        Context context = activity.getApplicationContext();
        Intent reminder = reminder(3);

        new MyAlarmReceiver().onReceive(context, reminder);
        Notification notification = shadowOf(notifications()).getNotification(3);
        assertEquals("Free CLUE For You", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(reminder.getStringExtra("message"), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(3, tap.getIntExtra("last_id", 0));
        // Without a badge extra the receiver leaves the counter in MyPref untouched.
        assertEquals(0, context.getSharedPreferences("MyPref", 0).getInt("badge_counter", 0));

        // The badge extra is a char; with it each receive adds one, so two receives give 2.
        reminder.putExtra("badge", (char) 1);
        new MyAlarmReceiver().onReceive(context, reminder);
        new MyAlarmReceiver().onReceive(context, reminder);
        assertEquals(2, context.getSharedPreferences("MyPref", 0).getInt("badge_counter", 0));
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The newest broadcast carries the updated count and names AppActivity as the class whose
        // badge changes.
        Intent badge = broadcasts.get(broadcasts.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(2, badge.getIntExtra("badge_count", 0));
        assertEquals(AppActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
    }
}
