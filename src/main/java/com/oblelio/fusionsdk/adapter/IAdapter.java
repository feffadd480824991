/*
 * Contract for each channel adapter: account calls (init, login, logout, exit, role report),
 * payment with an order, the role and extra JSON arguments, floating view and exit-dialog queries,
 * and the activity lifecycle events the host forwards. The account and payment methods return
 * nothing; BaseAdapter reports their results through FsListener.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;

import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

import org.json.JSONObject;

public interface IAdapter {
    void initSDK(Activity activity);
    void login(Activity activity, String msg);
    void logout(Activity activity);
    void pay(Activity activity, FsOrderInfo fsOrderInfo, GameRoleInfo gameRoleInfo, JSONObject jsonObject);
    String getPayTokens();
    void submitGameRoleInfo(Activity activity, GameRoleInfo data);
    void exit(Activity activity);
    boolean isShowExitDialog();
    void showFloatView(Activity activity, boolean isFloatViewVisible);
    void onStart(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onRestart(Activity activity);
    void onDestroy(Activity activity);
    void onNewIntent(Intent intent);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
