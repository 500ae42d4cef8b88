/*
 * Forwards the activity's life-cycle callbacks to three singleton wrappers, each reached through
 * getInstance(). Login gets create, activity results and destroy; native ads get only create;
 * alarms get start, stop, pause, resume, restart and destroy.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.alarm.AlarmWrapper;
import org.cocos2dx.javascript.login.LoginWrapper;
import org.cocos2dx.javascript.nativeAd.NativeAdWrapper;

/**
 * The game's activity: it starts the wrappers and hands its life cycle on to them.
 */
public class AppActivity extends Activity {
    /**
     * Static handle to the most recently created activity; null until the first onCreate runs.
     */
    public static AppActivity appActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the wrappers' onCreate calls, so the field is already set while they
        // run.
        appActivity = this;
        LoginWrapper.getInstance().onCreate();
        NativeAdWrapper.getInstance().onCreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login is the only wrapper handed activity results, after the framework's own handling.
        LoginWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AlarmWrapper.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AlarmWrapper.getInstance().onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlarmWrapper.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AlarmWrapper.getInstance().onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AlarmWrapper.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Alarm is torn down before login; native ads get no destroy call here.
        AlarmWrapper.getInstance().onDestroy();
        LoginWrapper.getInstance().onDestroy();
    }
}
