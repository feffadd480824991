/*
 * Callbacks the game implements to learn SDK results; for payment only failures come through here,
 * with a type, a code and a message.
 */
package com.oblelio.fusionsdk.listener;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;

public interface FsListener {
    void onInitSuccess();
    void onInitFailed(int code, String msg);
    void onLoginSuccess(ApiLoginAccount account);
    void onLoginFailed(int code, String msg);
    void onLogout();
    void onExit();
    void onPayFailed(int type, int code, String msg);
}
