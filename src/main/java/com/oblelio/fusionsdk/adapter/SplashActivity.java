/*
 * Splash screen that, once the datasdk splash ends, starts the game activity named in the app's
 * manifest meta-data and then closes itself.
 */
package com.oblelio.fusionsdk.adapter;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;

import com.datasdk.DataSdkSplashActivity;
import com.oblelio.fusionsdk.util.JyLog;

public class SplashActivity extends DataSdkSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    public void onSplashStop() {
        String clazz = "x1.MainActivity";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            // The FS_GAME_ACTIVITY_NAME meta-data picks the game activity; when that key is
            // absent, the default class name is restored.
            clazz = appInfo.metaData.getString("FS_GAME_ACTIVITY_NAME");
            if(clazz==null)clazz="x1.MainActivity";
            Intent intent = new Intent();
            intent.setClassName(getApplicationContext(), clazz);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            JyLog.e("未找到对应游戏Activity类:"+clazz,e);
        }finally {
            // Runs on every path, so the splash closes even when the package lookup fails.
            finish();
        }
    }
}
