// Stand-in for the channel SDK. Login signs in the account that a test or the start gives it, else the user cancels.
package com.datasdk;

import android.app.Activity;

import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.UserInfo;

public class User {
    private static final User INSTANCE = new User();
    public UserInfo account;
    public GameRoleInfo role;
    public boolean flag1, flag2;
    public static User getInstance() { return INSTANCE; }

    public void login(Activity activity) {
        if (account != null) DataSdk.getInstance().loginNotifier.onSuccess(account);
        else DataSdk.getInstance().loginNotifier.onCancel();
    }

    /** null: cancel. */
    public void switchAccount(UserInfo newAccount) {
        if (newAccount != null) DataSdk.getInstance().switchAccountNotifier.onSuccess(account = newAccount);
        else DataSdk.getInstance().switchAccountNotifier.onCancel();
    }

    public void logout(Activity activity) { DataSdk.getInstance().logoutNotifier.onSuccess(); }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean flag1, boolean flag2) {
        this.role = role; this.flag1 = flag1; this.flag2 = flag2;
    }
}
