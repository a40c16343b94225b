/*
 * Runs in the background and, once a second on a Timer thread, checks which package owns the top
 * task. When that package name contains "settings" it starts LockScreen in a new task.
 * START_STICKY asks the system to restart the service after it is killed.
 */
package com.rendalin.jenna.hidemyapp;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SettingsCheck extends Service {
 private Timer timer;

 @Nullable
 @Override
 public IBinder onBind(Intent intent) {
  return null;
 }

 @Override
 public int onStartCommand(Intent intent, int flags, int startId) {

  // Each start command replaces the timer, so one timer runs at a time.
  if (timer != null) {
   timer.cancel();
  }
  timer = new Timer();
  timer.scheduleAtFixedRate(new TimerTask() {
   @Override
   public void run() {
    checkRunningApps();
   }
  }, 0, 1000);
  return Service.START_STICKY;
 }

 @Override
 public void onDestroy() {
  timer.cancel();
  super.onDestroy();
 }

 private void checkRunningApps() {
  ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
  List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
  if (runningTasks.isEmpty()) {
   return;
  }
  String activityOnTop = runningTasks.get(0).topActivity.getPackageName();

  Log.d("Showing: ", activityOnTop);
  // Any package whose name contains "settings" matches, not just one exact package.
  if (activityOnTop.contains("settings")) {
   Intent lock = new Intent(this, LockScreen.class);
   // This flag is needed because the activity is started from a Service context, which has no task
   // of its own.
   lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   startActivity(lock);
  }
 }
}
