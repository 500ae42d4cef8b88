/*
 * Turns each reminder broadcast into a posted notification. onReceive reads the extras set by the
 * scheduler, builds a big-text notification whose tap reopens AppActivity, and posts it under the
 * reminder's id. When the badge extra is 1, it also raises a launcher badge count kept in shared
 * preferences. setBadge sends that count and relies on getLauncherClassName to find this app's
 * launcher activity.
 */
package org.cocos2dx.javascript.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.core.app.NotificationCompat;

import org.cocos2dx.javascript.AppActivity;

import java.util.List;

public class MyAlarmReceiver extends BroadcastReceiver {
    private NotificationManager mManager;
    /**
     * Reloaded from preferences before each use, so the stored value, not this field, carries the
     * count between broadcasts.
     */
    private int badge_counter = 0;
    private String TAG = "MyAlarmReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing int extras read as 0, so a broadcast without an id posts under notification id
        // 0; missing string extras read as null.
        int      id           = intent.getIntExtra("id",      0);
        int      icon         = intent.getIntExtra("icon",    0);
        int      sound        = intent.getIntExtra("sound",   0);
        int      vibrate      = intent.getIntExtra("vibrate", 0);
        int      led          = intent.getIntExtra("led",     0);
        String   title        = intent.getStringExtra("title");
        String   ticker       = intent.getStringExtra("ticker");
        String   message      = intent.getStringExtra("message");
        String   param        = intent.getStringExtra("param");
        char     badge        = intent.getCharExtra("badge", (char)0);
        // Sound, vibrate and led are each tested only for being nonzero. With the values 1, 2 and
        // 4 from AlarmWrapper, all three system defaults are turned on. Any exception while
        // building or posting ends the call quietly, with nothing logged.
        try {
            // 得到通知管理器
            mManager = ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE));
            Intent mainIntent = new Intent(context, AppActivity.class);
            // CLEAR_TOP with SINGLE_TOP makes a running AppActivity receive the tap through
            // onNewIntent instead of a second copy being started.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mainIntent.putExtra("arg", param);
            // Every reminder builds this tap intent with request code 0 and FLAG_UPDATE_CURRENT,
            // so they share one PendingIntent. Each new notification overwrites its arg and
            // last_id, so tapping an older one delivers the newest values.
            mainIntent.putExtra("last_id", id);
            // 通过启动Activity的方式来相应点击(需设置Intent的FLAG_ACTIVITY_SINGLE_TOP与FLAG_ACTIVITY_CLEAR_TOP标志)
            // 指定自定义的Activity
            PendingIntent appIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // 创建通知消息
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setContentIntent(appIntent)                                     // 设置通知被点击后的意图
                    .setContentTitle(title)                                          // 设置通知栏标 题
                    .setTicker(ticker)                                               // 状态栏提示内容
                    .setContentText(message)                                         // 设置显示的内容
                    .setDefaults(                                                    // 设置声音、振动、LED提醒效果
                            (sound != 0     ? Notification.DEFAULT_SOUND : 0) |
                                    (vibrate != 0   ? Notification.DEFAULT_VIBRATE : 0) |
                                    (led != 0       ? Notification.DEFAULT_LIGHTS : 0)
                    )
                    .setSmallIcon(icon)                                              // 设置通知小ICON
                    .setWhen(System.currentTimeMillis());

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            // The expanded view shows the full message under the same title.
            style.setBigContentTitle(title).bigText(message);
            // 设置长文本通知风格
            mBuilder.setStyle(style);
            // 创建通知对象
            Notification notification = mBuilder.build();
            // 发送通知
            // 设置通知消息Key

            mManager.notify(id, notification);

            // Only the badge value 1 counts. The stored counter grows by one per such reminder,
            // for example from 2 to 3, and is sent to the launcher before it is saved.
            if (badge == (char)1) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                badge_counter = sharedPreferences.getInt("badge_counter", 0);
                badge_counter ++;
                setBadge(context, badge_counter);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("badge_counter", badge_counter);
                // commit writes synchronously, so the new count is stored before onReceive
                // returns.
                editor.commit();
            }
        } catch (Exception e) {
        }
    }

    public static void setBadge(Context context, int count){
        String launcherClassName = getLauncherClassName(context);
        // If this package has no launcher activity, no broadcast is sent and the count is not
        // announced.
        if (launcherClassName == null) {
            return;
        }
        // The count goes out as an ordinary broadcast, so it has an effect only on launchers that
        // listen for this action.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }

    public static String getLauncherClassName(Context context) {

        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Lists activities from all installed apps that answer MAIN with LAUNCHER. The loop
        // returns the first whose package equals ours, ignoring case, and returns null when none
        // does.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                return resolveInfo.activityInfo.name;
            }
        }
        return null;
    }
}
