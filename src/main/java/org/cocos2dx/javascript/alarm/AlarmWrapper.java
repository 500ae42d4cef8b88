/*
 * Schedules and clears nine local reminder notifications for the game activity through one lazily
 * created instance from getInstance. The activity's lifecycle drives it. onStop calls startAlarm,
 * which builds one broadcast per id from 1 to 9, with a title, text and delay chosen in
 * initOneAlarm, and hands each to AlarmManager. onStart removes posted notifications and cancels
 * the same nine alarms. Every method reaches the system through AppActivity.appActivity, so that
 * must be set before any of them runs.
 */
package org.cocos2dx.javascript.alarm;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.universal.applovinmax.R;

import org.cocos2dx.javascript.AppActivity;

/**
 * 该代码工作在AppActivity中
 */
public class AlarmWrapper {
    private String TAG = "AlarmWrapper";
    /**
     * Ids run from 1 to maxIntentId, and both the scheduling loop and the cancel loop use it, so a
     * larger value needs matching cases in initOneAlarm.
     */
    private int maxIntentId = 9;
    private String mWord = "";
    private static AlarmWrapper mInstance = null;
    /**
     * Creates the shared instance on first use. Later calls return the same object, so a word set
     * on it is kept across lifecycle events.
     */
    public static AlarmWrapper getInstance(){
        if (mInstance==null) {
            mInstance = new AlarmWrapper();
        }
        return mInstance;
    }

    public void setWord(String word) {
        Log.d(TAG, "setWord: "+word);
        // Only reminders scheduled after this call carry the new word. Alarms already set keep the
        // text built when they were scheduled.
        mWord = word;
    }

    public void startAlarm() {
        Log.d(TAG, "startAlarm: ");
        AlarmManager alarmManager = (AlarmManager)AppActivity.appActivity.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // 开启所有提醒
        for (int i = 0; i < maxIntentId; i++) {
            // Ids start at 1, so with maxIntentId 9 the loop schedules ids 1 through 9.
            initOneAlarm(i + 1, alarmManager);
        }

    }

    /**
     * 给定时器设置事件
     */
    private void initOneAlarm(int id, AlarmManager alarmManager) {
        int iconId = R.drawable.ic_launcher;     // 图标
        int soundOpt = 1;    // 声音选项
        int vibrateOpt = 2;  // 震动选项
        int ledOpt = 4;      // LED选项
        int badgeOpt = 0;    // 消息红点
        String msgTitle = ""; // 消息标题
        String msgTicker = ""; // 状态栏提示内容
        String msgText = "";
        String msgParam = ""; // 参数
        //根据编号设置标题、文字和时间

        Intent intent = new Intent(AppActivity.appActivity.getApplicationContext(), MyAlarmReceiver.class);

        // Every delay is added to the wall-clock time of this call, so all nine reminders count
        // from the same moment rather than from one another.
        long triggerTime = System.currentTimeMillis();
        switch (id) {
            case 1:
                msgTitle = "Exercise Your Brain";
                msgText = "Can you solve this puzzle?Start with \""+ mWord +"\"!";
                // The delay products are int arithmetic. The largest, 7 * 24 * 60 * 60 * 1000 =
                // 604,800,000 ms for id 9, stays below Integer.MAX_VALUE before being added to the
                // long; id 4 adds 172,800,000 ms, which is two days.
                triggerTime += 2 * 60 * 60 * 1000;
                break;
            case 2:
                msgTitle = "Word Journey Miss You";
                msgText = "Looks like you get stuck,free clue only for you,try \""+ mWord +"\"!";
                triggerTime += 12 * 60 * 60 * 1000;
                break;
            case 3:
                msgTitle = "Free CLUE For You";
                msgText = "Long time no see.Come back and try \""+ mWord +"\"!";
                triggerTime += 24 * 60 * 60 * 1000;
                break;
            case 4:
                msgTitle = "Long Time no See";
                msgText = "We miss you and here are free hints and coins for you!";
                triggerTime += 2 * 24 * 60 * 60 * 1000;
                break;
            case 5:
                msgTitle = "Daily Puzzle Are Ready!";
                msgText = "Catching free coins is just easy!Try \""+ mWord +"\" now to start.";
                triggerTime += 3 * 24 * 60 * 60 * 1000;
                break;
            case 6:
                msgTitle = "Tired?";
                msgText = "Have a rest and try Word Journey,a little rest makes you work better.";
                triggerTime += 4 * 24 * 60 * 60 * 1000;
                break;
            case 7:
                msgTitle = "Word Journey Daily Puzzle";
                msgText = "Already a word crossing master?Try this puzzle!";
                triggerTime += 5 * 24 * 60 * 60 * 1000;
                break;
            case 8:
                msgTitle = "Word Journey Miss You";
                msgText = "Hey!Can you solve this daily puzzle?Tr、\""+ mWord +"\" to start!";
                triggerTime += 6 * 24 * 60 * 60 * 1000;
                break;
            case 9:
                msgTitle = "Word Journey Miss You";
                msgText = "We miss you!Come back to solve the interesting word game!";
                triggerTime += 7 * 24 * 60 * 60 * 1000;
                break;
            // An id outside 1 to 9 keeps an empty title and text and a trigger time of now.
            default:
                break;
        }

        // These keys must match what MyAlarmReceiver reads. The id also becomes the notification
        // id there, so a reminder replaces only an earlier one with the same id.
        intent.putExtra("id", id);
        intent.putExtra("title", msgTitle);
        intent.putExtra("message", msgText);
        intent.putExtra("ticker", msgTicker);
        intent.putExtra("param", msgParam);
        intent.putExtra("icon", iconId);
        intent.putExtra("sound", soundOpt);
        intent.putExtra("vibrate", vibrateOpt);
        intent.putExtra("led", ledOpt);
        intent.putExtra("badge", badgeOpt);
        intent.putExtra("alarm_type", 1);  // 类型为闹钟
        // 设置定时器
        // FLAG_UPDATE_CURRENT: a PendingIntent that still stands for this id (such as the bare one that
        // clearAllNotifyMsg made) would otherwise be handed back with its old extras.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime,
                PendingIntent.getBroadcast(AppActivity.appActivity.getApplicationContext(), id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));


    }

    public void onStop() {
        Log.d(TAG, "onStop: ");
        // Each stop reschedules all nine. The same request code and receiver class give an equal
        // PendingIntent, and AlarmManager.set drops any previous alarm for it, so the schedule
        // restarts from the latest stop.
        startAlarm();
    }

    public void onPause() {
        Log.d(TAG, "onPause: ");
    }

    public void onStart() {
        Log.d(TAG, "onStart: ");
        // Coming back to the foreground removes both shown and pending reminders, so they only
        // build up while the activity is stopped.
        clearAllNotifyMsg();
    }

    public void onRestart() {
        Log.d(TAG, "onRestart: ");
    }

    public void onResume() {
        Log.d(TAG, "onResume: ");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
    }

    private void clearAllNotifyMsg() {
        // 取消所有Push消息
        NotificationManager manager = (NotificationManager)AppActivity.appActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only the nine reminders.
        manager.cancelAll();

        // 取消所有本地消息
        AlarmManager alarmManager = (AlarmManager)AppActivity.appActivity.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        for (int i = 0; i < maxIntentId; i++) {
            int id = i + 1;
            // This bare intent still matches the scheduled one, because PendingIntent matching
            // ignores extras and compares request code, target class and the FLAG_ONE_SHOT flag
            // used in both places; AlarmManager then cancels that alarm.
            alarmManager.cancel(PendingIntent.getBroadcast(AppActivity.appActivity.getApplicationContext(), id,
                    new Intent(AppActivity.appActivity.getApplicationContext(), MyAlarmReceiver.class),
                    PendingIntent.FLAG_ONE_SHOT));
        }
    }
}
