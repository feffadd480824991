/*
 * Shared base for channel adapters: it keeps the current activity, reads settings, supplies
 * defaults for the optional IAdapter calls and turns channel results into FsListener callbacks.
 * Subclasses report init, login, logout and exit through the after* methods, which fetch the
 * listener anew on each call, so a listener set later still receives later results.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.JyLog;

public abstract class BaseAdapter implements IAdapter {
    /**
     * Package-private so AdapterManager can set it at creation; onStart, onResume and onRestart
     * replace it with the activity now in front.
     */
    Activity appActivity;

    public Activity getAppActivity() { return appActivity; }
    public String getSdkParam(String key) { return FusionConfigHelper.getInstance().getConfig(key); }
    @Override public String getPayTokens() { return ""; }
    @Override public boolean isShowExitDialog() { return false; }
    @Override public void onStart(Activity activity) { appActivity = activity; }
    @Override public void onResume(Activity activity) { appActivity = activity; }
    @Override public void onRestart(Activity activity) { appActivity = activity; }
    @Override public void onPause(Activity activity) {}
    @Override public void onStop(Activity activity) {}
    @Override public void onDestroy(Activity activity) {}
    @Override public void onNewIntent(Intent intent) {}
    @Override public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    public void afterInitSDK() { if (listener() != null) listener().onInitSuccess(); }
    public void afterInitSDKFailed(int code, String msg) { if (listener() != null) listener().onInitFailed(code, msg); }
    public void afterLoginSDK(ApiLoginAccount account) { if (listener() != null) listener().onLoginSuccess(account); }
    public void afterLoginSDKFailed(int code, String msg) { if (listener() != null) listener().onLoginFailed(code, msg); }
    public void afterLogoutSDK() { if (listener() != null) listener().onLogout(); }
    public void afterExitSDK() { if (listener() != null) listener().onExit(); }

    /**
     * Returns null after an error log when the game set no listener, and each after* method then
     * drops its result.
     */
    private static FsListener listener() {
        FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
        if (listener == null) JyLog.e("未设置SDK监听器,无法回调结果");
        return listener;
    }
}
