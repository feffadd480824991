// Stand-in for the channel SDK. Keeps the notifiers it answers through.
package com.datasdk;

import com.datasdk.notifier.*;

public class DataSdk {
    private static final DataSdk INSTANCE = new DataSdk();
    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    ExitNotifier exitNotifier;
    public static DataSdk getInstance() { return INSTANCE; }
    public DataSdk setInitNotifier(InitNotifier n) { initNotifier = n; return this; }
    public DataSdk setLoginNotifier(LoginNotifier n) { loginNotifier = n; return this; }
    public DataSdk setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; return this; }
    public DataSdk setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; return this; }
    public DataSdk setExitNotifier(ExitNotifier n) { exitNotifier = n; return this; }
}
