// Stand-in for the channel SDK.
package com.datasdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String msg, String code);
}
